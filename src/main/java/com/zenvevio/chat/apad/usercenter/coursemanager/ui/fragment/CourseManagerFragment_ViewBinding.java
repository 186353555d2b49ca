/*
 * ButterKnife binding for CourseManagerFragment: the constructor looks up each view in source by
 * id and stores it in the fragment's fields, and unbind reverses that. A view that is missing, or
 * not of the declared type, makes the lookup throw IllegalStateException with the quoted
 * description, so a layout change that drops or retypes one of these ids fails at bind time. The
 * four clickable views are also kept here so unbind can remove their listeners. All four forward
 * to the same onClick, which has to tell them apart by the view it receives.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

/**
 * Wires CourseManagerFragment's views and routes the clicks of the hour/number switch, the book
 * button, the course details link and the filter to its onClick.
 */
public class CourseManagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private CourseManagerFragment target;

  /**
   * The hour-or-number switch, held only for unbind.
   */
  private View view7f090981;

  private View view7f090983;

  private View view7f090986;

  private View view7f09098b;

  public CourseManagerFragment_ViewBinding(final CourseManagerFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast, stored, then given its listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcyCourseManager = Utils.findRequiredViewAsType(source, R.id.rcy_course_manager, "field 'rcyCourseManager'", BaseMultiTypeRecyclerView.class);
    target.includeBookCourseView = Utils.findRequiredViewAsType(source, R.id.include_book_course_view, "field 'includeBookCourseView'", RelativeLayout.class);
    target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tvBookContent'", TextView.class);
    target.tvCourseHour = Utils.findRequiredViewAsType(source, R.id.tv_course_hour, "field 'tvCourseHour'", TextView.class);
    target.tvCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_course_number, "field 'tvCourseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hour_or_number, "field 'rlHourOrNumber' and method 'onClick'");
    // castView reuses the lookup above and only checks the type.
    target.rlHourOrNumber = Utils.castView(view, R.id.rl_hour_or_number, "field 'rlHourOrNumber'", RelativeLayout.class);
    view7f090981 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick only once across all of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookContentSecond = Utils.findRequiredViewAsType(source, R.id.tv_book_content_second, "field 'tvBookContentSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btBook' and method 'onClick'");
    target.btBook = Utils.castView(view, R.id.btn_book, "field 'btBook'", Button.class);
    view7f090983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_period_fragment, "field 'flFragment'", FrameLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bu_select_filter, "field 'llSelectedBu' and method 'onClick'");
    target.llSelectedBu = Utils.castView(view, R.id.ll_bu_select_filter, "field 'llSelectedBu'", LinearLayout.class);
    view7f090986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelectedBu = Utils.findRequiredViewAsType(source, R.id.iv_selected_bu, "field 'ivSelectedBu'", ImageView.class);
    target.managerTitleRl = Utils.findRequiredViewAsType(source, R.id.manager_title_rl, "field 'managerTitleRl'", RelativeLayout.class);
    target.llCourseManagerLayout = Utils.findRequiredViewAsType(source, R.id.ll_course_manager_layout, "field 'llCourseManagerLayout'", LinearLayout.class);
    // Bound as the stub itself; once inflated, the stub leaves the hierarchy, so the field keeps
    // the stub and not the inflated layout.
    target.includeErrorView = Utils.findRequiredViewAsType(source, R.id.vs_error_view, "field 'includeErrorView'", ViewStub.class);
    // This view has no field, only the click, and is kept in view7f09098b for unbind.
    view = Utils.findRequiredView(source, R.id.tv_course_details, "method 'onClick'");
    view7f09098b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseManagerFragment target = this.target;
    // A second unbind fails here, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the fragment is null, so code that runs later must not use
    // them.
    target.refreshLayout = null;
    target.rcyCourseManager = null;
    target.includeBookCourseView = null;
    target.tvBookContent = null;
    target.tvCourseHour = null;
    target.tvCourseNumber = null;
    target.rlHourOrNumber = null;
    target.tvBookContentSecond = null;
    target.btBook = null;
    target.flFragment = null;
    target.tvTitleCenter = null;
    target.llSelectedBu = null;
    target.ivSelectedBu = null;
    target.managerTitleRl = null;
    target.llCourseManagerLayout = null;
    target.includeErrorView = null;

    // The listeners hold the fragment; removing them stops a view that outlives the binding from
    // keeping the fragment reachable or calling onClick on it.
    view7f090981.setOnClickListener(null);
    view7f090981 = null;
    view7f090983.setOnClickListener(null);
    view7f090983 = null;
    view7f090986.setOnClickListener(null);
    view7f090986 = null;
    view7f09098b.setOnClickListener(null);
    view7f09098b = null;
  }
}
