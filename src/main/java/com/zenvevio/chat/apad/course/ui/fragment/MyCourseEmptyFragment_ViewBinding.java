/*
 * Binds the empty-course fragment's view fields to the views in an inflated layout and routes taps
 * on the trial button to the fragment's onClick. The constructor looks up each id in the source
 * view and casts it to the field's declared type. Each lookup is required, so a missing id or a
 * mismatched type throws during binding instead of leaving a null field. unbind undoes all of this
 * exactly once.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class MyCourseEmptyFragment_ViewBinding implements Unbinder {
  private MyCourseEmptyFragment target;

  /**
   * Holds on to the trial button so that unbind can remove its click listener after the fragment
   * field has been cleared.
   */
  private View tvNoCourseClickView;

  public MyCourseEmptyFragment_ViewBinding(final MyCourseEmptyFragment target, View source) {
    this.target = target;

    target.flNoCourse = Utils.findRequiredViewAsType(source, R.id.fl_no_course, "field 'flNoCourse'", FrameLayout.class);
    target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'tvNoCourse'", TextView.class);
    target.tvNoCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_no_course_intro, "field 'tvNoCourseIntro'", TextView.class);
    View view;
    // Looked up once as a plain View, so the same instance both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_no_course_click, "field 'tvNoCourseClick' and method 'onClick'");
    target.tvNoCourseClick = Utils.castView(view, R.id.tv_no_course_click, "field 'tvNoCourseClick'", TextView.class);
    tvNoCourseClickView = view;
    // The debouncing listener collapses rapid repeat taps, so one burst of taps does not send
    // several invite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTodayNum = Utils.findRequiredViewAsType(source, R.id.ll_today_num, "field 'llTodayNum'", LinearLayout.class);
    target.rvTodayNum = Utils.findRequiredViewAsType(source, R.id.rv_today_num, "field 'rvTodayNum'", BaseRecyclerView.class);
    target.tvTodayCourse = Utils.findRequiredViewAsType(source, R.id.tv_today_course, "field 'tvTodayCourse'", TextView.class);
    target.tvNoCoursePlan = Utils.findRequiredViewAsType(source, R.id.tv_no_course_plan, "field 'tvNoCoursePlan'", TextView.class);
    target.tvNoCoursePlanTwo = Utils.findRequiredViewAsType(source, R.id.tv_no_course_plan_two, "field 'tvNoCoursePlanTwo'", TextView.class);
    target.tvLv1Point = Utils.findRequiredViewAsType(source, R.id.tv_lv1_point, "field 'tvLv1Point'", TextView.class);
    target.rvLv1 = Utils.findRequiredViewAsType(source, R.id.rv_lv1, "field 'rvLv1'", BaseRecyclerView.class);
    target.tvLv2Point = Utils.findRequiredViewAsType(source, R.id.tv_lv2_point, "field 'tvLv2Point'", TextView.class);
    target.rvLv2 = Utils.findRequiredViewAsType(source, R.id.rv_lv2, "field 'rvLv2'", BaseRecyclerView.class);
    target.tvLv3Point = Utils.findRequiredViewAsType(source, R.id.tv_lv3_point, "field 'tvLv3Point'", TextView.class);
    target.rvLv3 = Utils.findRequiredViewAsType(source, R.id.rv_lv3, "field 'rvLv3'", BaseRecyclerView.class);
    target.tvLv4Point = Utils.findRequiredViewAsType(source, R.id.tv_lv4_point, "field 'tvLv4Point'", TextView.class);
    target.rvLv4 = Utils.findRequiredViewAsType(source, R.id.rv_lv4, "field 'rvLv4'", BaseRecyclerView.class);
    target.tvLv5Point = Utils.findRequiredViewAsType(source, R.id.tv_lv5_point, "field 'tvLv5Point'", TextView.class);
    target.rvLv5 = Utils.findRequiredViewAsType(source, R.id.rv_lv5, "field 'rvLv5'", BaseRecyclerView.class);
    target.flLevel = Utils.findRequiredViewAsType(source, R.id.fl_level, "field 'flLevel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCourseEmptyFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's refreshData hits its null guard and returns without
    // touching views.
    target.flNoCourse = null;
    target.tvNoCourse = null;
    target.tvNoCourseIntro = null;
    target.tvNoCourseClick = null;
    target.llTodayNum = null;
    target.rvTodayNum = null;
    target.tvTodayCourse = null;
    target.tvNoCoursePlan = null;
    target.tvNoCoursePlanTwo = null;
    target.tvLv1Point = null;
    target.rvLv1 = null;
    target.tvLv2Point = null;
    target.rvLv2 = null;
    target.tvLv3Point = null;
    target.rvLv3 = null;
    target.tvLv4Point = null;
    target.rvLv4 = null;
    target.tvLv5Point = null;
    target.rvLv5 = null;
    target.flLevel = null;

    // Removing the listener drops the anonymous class's hold on the fragment, so the button no
    // longer keeps it reachable.
    tvNoCourseClickView.setOnClickListener(null);
    tvNoCourseClickView = null;
  }
}
