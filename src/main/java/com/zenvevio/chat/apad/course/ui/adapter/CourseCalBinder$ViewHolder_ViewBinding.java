/*
 * Connects a CourseCalBinder.ViewHolder to the views of one item layout and releases them again.
 * The constructor looks up each view by id under source, casts it to the holder field's type and
 * assigns it, so every holder field is usable as soon as construction returns. The break-time,
 * download and preview views also get a debouncing click listener that forwards to the holder's
 * downloadClick. Each of those three views is kept in a field so unbind can detach its listener
 * later. unbind clears the holder fields and may run only once per binding.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CourseCalBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CourseCalBinder.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the break-time view; the next two
   * view fields do the same for the download and preview views.
   */
  private View view7f090607;

  private View view7f090672;

  private View view7f090673;

  public CourseCalBinder$ViewHolder_ViewBinding(final CourseCalBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing under
    // source or the view has another type, so the layout must contain every id used here.
    target.tvCalendarPopCourseFlag = Utils.findRequiredViewAsType(source, R.id.tv_calendar_pop_course_flag, "field 'tvCalendarPopCourseFlag'", TextView.class);
    target.tvItemCalendarPopCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_calendar_pop_course_title, "field 'tvItemCalendarPopCourseTitle'", TextView.class);
    target.llItemCalendarPopCourseName = Utils.findRequiredViewAsType(source, R.id.ll_item_calendar_pop_course_name, "field 'llItemCalendarPopCourseName'", LinearLayout.class);
    target.tvItemCalendarPopCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_item_calendar_pop_course_date, "field 'tvItemCalendarPopCourseDate'", TextView.class);
    target.tvItemCalendarPopCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_item_calendar_pop_course_time, "field 'tvItemCalendarPopCourseTime'", TextView.class);
    // findRequiredView and castView are called separately because the raw view is needed twice:
    // once for the holder field and once for the listener below.
    view = Utils.findRequiredView(source, R.id.tv_item_calendar_pop_break_time, "field 'tvItemCalendarPopBreakTime' and method 'downloadClick'");
    target.tvItemCalendarPopBreakTime = Utils.castView(view, R.id.tv_item_calendar_pop_break_time, "field 'tvItemCalendarPopBreakTime'", TextView.class);
    view7f090607 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset has run on the main
    // thread, so a quick double tap calls downloadClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick(p0);
      }
    });
    target.llPopDownloadView = Utils.findRequiredViewAsType(source, R.id.ll_pop_download_view, "field 'llPopDownloadView'", LinearLayout.class);
    target.ivItemCalendarPopCoursePlay = Utils.findRequiredViewAsType(source, R.id.iv_item_calendar_pop_course_play, "field 'ivItemCalendarPopCoursePlay'", ImageView.class);
    // Same pattern for the download view; downloadClick tells the three views apart by their id.
    view = Utils.findRequiredView(source, R.id.tv_pop_download, "field 'tvPopDownload' and method 'downloadClick'");
    target.tvPopDownload = Utils.castView(view, R.id.tv_pop_download, "field 'tvPopDownload'", TextView.class);
    view7f090672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick(p0);
      }
    });
    target.tvPopCourseware = Utils.findRequiredViewAsType(source, R.id.tv_pop_courseware, "field 'tvPopCourseware'", TextView.class);
    target.tvPopCourseReport = Utils.findRequiredViewAsType(source, R.id.tv_pop_course_report, "field 'tvPopCourseReport'", TextView.class);
    target.ivItemCalendarPopCourseType = Utils.findRequiredViewAsType(source, R.id.iv_item_calendar_pop_course_type, "field 'ivItemCalendarPopCourseType'", ImageView.class);
    // viewReportSide is bound as a plain View, so no cast or type check is made for it.
    target.viewReportSide = Utils.findRequiredView(source, R.id.view_report_side, "field 'viewReportSide'");
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'downloadClick'");
    target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    view7f090673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCalBinder.ViewHolder target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalendarPopCourseFlag = null;
    target.tvItemCalendarPopCourseTitle = null;
    target.llItemCalendarPopCourseName = null;
    target.tvItemCalendarPopCourseDate = null;
    target.tvItemCalendarPopCourseTime = null;
    target.tvItemCalendarPopBreakTime = null;
    target.llPopDownloadView = null;
    target.ivItemCalendarPopCoursePlay = null;
    target.tvPopDownload = null;
    target.tvPopCourseware = null;
    target.tvPopCourseReport = null;
    target.ivItemCalendarPopCourseType = null;
    target.viewReportSide = null;
    target.tv_countdown = null;
    target.tv_preview = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the captured target holder.
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f090672.setOnClickListener(null);
    view7f090672 = null;
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
  }
}
