/*
 * Connects the course-list row holder's view fields to the views of an inflated row, and later
 * releases them. The constructor looks up each id under the given source view and assigns it to
 * the matching holder field. unbind nulls those same fields, and it works only once for each
 * binding object.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;

public class MyCourseAllAdapter$MyCourseAllHolder_ViewBinding implements Unbinder {
  private MyCourseAllAdapter.MyCourseAllHolder target;

  /**
   * Utils.findRequiredViewAsType throws if the id is absent under source or the view is not of the
   * given class. The quoted string names the field in that error message.
   */
  public MyCourseAllAdapter$MyCourseAllHolder_ViewBinding(
      MyCourseAllAdapter.MyCourseAllHolder target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivCourseAttend = Utils.findRequiredViewAsType(source, R.id.iv_course_attend, "field 'ivCourseAttend'", ImageView.class);
    target.ivCourseType = Utils.findRequiredViewAsType(source, R.id.iv_course_type, "field 'ivCourseType'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseDay = Utils.findRequiredViewAsType(source, R.id.tv_course_day, "field 'tvCourseDay'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvInto = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'tvInto'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    // The class passed here must match the field's declared WHDrawableTextView type, or the lookup
    // fails when the row is bound.
    target.tvCourseBreakTime = Utils.findRequiredViewAsType(source, R.id.tv_course_break_time, "field 'tvCourseBreakTime'", WHDrawableTextView.class);
  }

  @Override
  public void unbind() {
    MyCourseAllAdapter.MyCourseAllHolder target = this.target;
    // target is cleared just below, so a second unbind on the same object always throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivCourseAttend = null;
    target.ivCourseType = null;
    target.tvSubject = null;
    target.tvCourse = null;
    target.tvCourseDay = null;
    target.tvCourseTime = null;
    target.tvInto = null;
    target.tv_countdown = null;
    target.tv_preview = null;
    target.tvCourseBreakTime = null;
  }
}
