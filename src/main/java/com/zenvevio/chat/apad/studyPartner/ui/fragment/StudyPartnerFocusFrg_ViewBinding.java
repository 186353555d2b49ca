/*
 * Routes clicks on the tv_goto_journey view to StudyPartnerFocusFrg.onViewClicked through a
 * debouncing listener, and removes that listener on unbind.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyPartnerFocusFrg_ViewBinding implements Unbinder {
    private StudyPartnerFocusFrg target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View view7f0905d9;

    public StudyPartnerFocusFrg_ViewBinding(final StudyPartnerFocusFrg target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_goto_journey, "method 'onViewClicked'");
        view7f0905d9 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so the main tab
        // and the sticky event are not posted twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the other bindings, this checks and clears the field directly, since no target
        // fields need to be nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the view's reference to the fragment.
        view7f0905d9.setOnClickListener(null);
        view7f0905d9 = null;
    }
}
