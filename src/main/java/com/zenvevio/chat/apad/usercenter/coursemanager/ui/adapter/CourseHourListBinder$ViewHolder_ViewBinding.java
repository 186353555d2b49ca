/*
 * Connects a CourseHourListBinder.ViewHolder to the six child views of its item layout, and
 * detaches them again on unbind. The constructor looks up each id under source and casts the view
 * to the field's widget type. If a view is missing or has the wrong type, it fails with a message
 * that names the field. unbind may then be called only once.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CourseHourListBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, and that is how a second unbind
   * call is detected.
   */
  private CourseHourListBinder.ViewHolder target;

  public CourseHourListBinder$ViewHolder_ViewBinding(CourseHourListBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.rlCourseHour = Utils.findRequiredViewAsType(source, R.id.rl_course_hour, "field 'rlCourseHour'", RelativeLayout.class);
    target.ivCourseTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_type_icon, "field 'ivCourseTypeIcon'", ImageView.class);
    target.tvCourseTypeName = Utils.findRequiredViewAsType(source, R.id.tv_course_type_name, "field 'tvCourseTypeName'", TextView.class);
    target.tvGiveCourseValue = Utils.findRequiredViewAsType(source, R.id.tv_give_course_value, "field 'tvGiveCourseValue'", TextView.class);
    target.tvCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_course_number, "field 'tvCourseNumber'", TextView.class);
    target.tvCourseUnit = Utils.findRequiredViewAsType(source, R.id.tv_course_unit, "field 'tvCourseUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseHourListBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws.
    this.target = null;

    target.rlCourseHour = null;
    target.ivCourseTypeIcon = null;
    target.tvCourseTypeName = null;
    target.tvGiveCourseValue = null;
    target.tvCourseNumber = null;
    target.tvCourseUnit = null;
  }
}
