/*
 * Connects the single label of a CourseHourTypeBinder.ViewHolder to tv_course_type. The
 * constructor fails if that view is missing or is not a TextView, and unbind clears the label.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CourseHourTypeBinder$ViewHolder_ViewBinding implements Unbinder {
  private CourseHourTypeBinder.ViewHolder target;

  public CourseHourTypeBinder$ViewHolder_ViewBinding(CourseHourTypeBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseHourTypeBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.tvCourseType = null;
  }
}
