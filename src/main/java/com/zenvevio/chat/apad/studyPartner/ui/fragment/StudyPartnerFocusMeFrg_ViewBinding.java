/*
 * Binds two text views of StudyPartnerFocusMeFrg and routes debounced clicks on tv_goto_journey to
 * its onViewClicked. unbind clears those fields and the listener, and it throws if it is called
 * twice.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyPartnerFocusMeFrg_ViewBinding implements Unbinder {
    private StudyPartnerFocusMeFrg target;

    private View view7f0905d9;

    public StudyPartnerFocusMeFrg_ViewBinding(final StudyPartnerFocusMeFrg target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has the wrong type, so the layout
        // must contain all three views.
        target.tv_foucs = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_foucs'", TextView.class);
        target.tv_complete_plan = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_complete_plan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goto_journey, "method 'onViewClicked'");
        view7f0905d9 = view;
        // Debouncing drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is used so the fragment's fields can still be nulled after this.target is
        // cleared.
        StudyPartnerFocusMeFrg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_foucs = null;
        target.tv_complete_plan = null;

        // Removing the listener drops the view's reference to the fragment.
        view7f0905d9.setOnClickListener(null);
        view7f0905d9 = null;
    }
}
