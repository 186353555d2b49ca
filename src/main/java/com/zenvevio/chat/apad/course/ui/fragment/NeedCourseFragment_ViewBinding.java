/*
 * Looks up seven views of NeedCourseFragment in the given root view and stores each in the
 * matching fragment field; each lookup throws when its id is absent or the view has another type.
 * unbind nulls the same seven fields and may run only once, since the target reference is dropped
 * on the first call.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class NeedCourseFragment_ViewBinding implements Unbinder {
    private NeedCourseFragment target;

    /**
     * Every lookup is required, so the layout behind source must contain all seven ids before the
     * fragment can use any of them.
     */
    public NeedCourseFragment_ViewBinding(NeedCourseFragment target, View source) {
        this.target = target;

        target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
        target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
        target.tvTitleMonth = Utils.findRequiredViewAsType(source, R.id.tv_title_month, "field 'tvTitleMonth'", TextView.class);
        target.tvCourseToday = Utils.findRequiredViewAsType(source, R.id.tv_course_today, "field 'tvCourseToday'", TextView.class);
        target.tvCourseFree = Utils.findRequiredViewAsType(source, R.id.tv_course_free, "field 'tvCourseFree'", TextView.class);
        target.rlCourseFree = Utils.findRequiredViewAsType(source, R.id.rl_course_free, "field 'rlCourseFree'", RelativeLayout.class);

        target.svScrollView = Utils.findRequiredViewAsType(source, R.id.sv_scroll_view, "field 'svScrollView'", ScrollView.class);

    }

    @Override
    public void unbind() {
        NeedCourseFragment target = this.target;
        // The target is taken into a local and the field nulled first, so a second call throws
        // rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flFragment = null;
        target.tvCourseDate = null;
        target.tvTitleMonth = null;
        target.tvCourseToday = null;
        target.tvCourseFree = null;
        target.rlCourseFree = null;

        target.svScrollView = null;
    }
}
