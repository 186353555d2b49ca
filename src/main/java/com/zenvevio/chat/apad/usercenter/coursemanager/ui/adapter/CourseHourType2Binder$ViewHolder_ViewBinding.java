/*
 * Connects a CourseHourType2Binder.ViewHolder to its type label, dash view and description row,
 * and detaches them on unbind. A missing view fails in the constructor with a message naming the
 * field. dashView is looked up as a plain View, with no cast.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CourseHourType2Binder$ViewHolder_ViewBinding implements Unbinder {
  private CourseHourType2Binder.ViewHolder target;

  public CourseHourType2Binder$ViewHolder_ViewBinding(CourseHourType2Binder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.dashView = Utils.findRequiredView(source, R.id.dash_view, "field 'dashView'");
    target.rlTypeDes = Utils.findRequiredViewAsType(source, R.id.rl_type_des, "field 'rlTypeDes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseHourType2Binder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.tvCourseType = null;
    target.dashView = null;
    target.rlTypeDes = null;
  }
}
