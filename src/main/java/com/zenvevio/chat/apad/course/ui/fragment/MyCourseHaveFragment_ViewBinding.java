/*
 * Binds MyCourseHaveFragment's course list and sticky frame from its root view into the fragment's
 * fields, and clears both on unbind so the fragment no longer holds the views; a second unbind
 * throws.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class MyCourseHaveFragment_ViewBinding implements Unbinder {
    private MyCourseHaveFragment target;


    public MyCourseHaveFragment_ViewBinding(MyCourseHaveFragment target, View source) {
        this.target = target;

        target.rcyCourse = Utils.findRequiredViewAsType(source, R.id.rcy_course, "field 'rcyCourse'", BaseMultiTypeRecyclerView.class);
        target.flSticky = Utils.findRequiredViewAsType(source, R.id.fl_sticky, "field 'flSticky'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyCourseHaveFragment target = this.target;
        // Copying the target to a local and nulling the field first makes any repeat call fail
        // here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyCourse = null;
        target.flSticky = null;
    }
}
