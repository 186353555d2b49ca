/*
 * Wires the views of a WrongQuesFragment into its fields and sends clicks on the filter row to the
 * fragment's onClick, then undoes this on unbind. The constructor looks each view up by id in the
 * given source view, and ButterKnife's required-view lookup throws if one is missing. Call unbind
 * once, after which the fragment no longer holds the views.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.zenvevio.chat.apad.R;

/**
 * 错题home
 */
public class WrongQuesFragment_ViewBinding implements Unbinder {
    private WrongQuesFragment target;

    /**
     * Kept so that unbind can detach the click listener from the filter row after the fragment's
     * own field has been cleared.
     */
    private View view7f0902f2;

    public WrongQuesFragment_ViewBinding(final WrongQuesFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_action_filter, "field 'll_action_filter' and method 'onClick'");
        target.ll_action_filter = Utils.castView(view, R.id.ll_action_filter, "field 'll_action_filter'", LinearLayout.class);
        view7f0902f2 = view;
        // The debouncing listener from ButterKnife keeps rapid repeated taps from reaching onClick
        // more than once at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.coverView = Utils.findRequiredView(source, R.id.dialog_cover, "field 'coverView'");
        target.tbWrongQuesSwtich = Utils.findRequiredViewAsType(source, R.id.tbWrongQuesSwtich, "field 'tbWrongQuesSwtich'", SegmentTabLayout.class);

    }

    @Override
    public void unbind() {
        WrongQuesFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_action_filter = null;
        target.coverView = null;
        target.tbWrongQuesSwtich = null;

        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;

    }
}
