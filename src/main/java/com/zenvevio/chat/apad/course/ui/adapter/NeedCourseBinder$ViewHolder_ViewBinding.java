/*
 * Wires a NeedCourseBinder holder to its layout. Nine views are looked up in the item view and
 * stored on the holder. Three of them (break time, enter and preview) get click listeners that all
 * forward to the holder's single onclick handler. Those three clickable views are also kept here,
 * so unbind can detach their listeners after nulling the holder's fields.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;

public class NeedCourseBinder$ViewHolder_ViewBinding implements Unbinder {
  private NeedCourseBinder.ViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind nulls those fields before it removes the
   * click listeners from these views.
   */
  private View breakTimeView;

  private View intoView;

  private View previewView;

  public NeedCourseBinder$ViewHolder_ViewBinding(final NeedCourseBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivCourseType = Utils.findRequiredViewAsType(source, R.id.iv_course_type, "field 'ivCourseType'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseDay = Utils.findRequiredViewAsType(source, R.id.tv_course_day, "field 'tvCourseDay'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    // findRequiredView throws if the id is absent. The view is then cast to the field's type, so
    // tv_need_course_break_time must be a WHDrawableTextView in the layout.
    view = Utils.findRequiredView(source, R.id.tv_need_course_break_time, "field 'tvBreakTime' and method 'onclick'");
    target.tvBreakTime = Utils.castView(view, R.id.tv_need_course_break_time, "field 'tvBreakTime'", WHDrawableTextView.class);
    breakTimeView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'tvInto' and method 'onclick'");
    target.tvInto = Utils.castView(view, R.id.tv_into, "field 'tvInto'", TextView.class);
    intoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'onclick'");
    target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeedCourseBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivCourseType = null;
    target.tvSubject = null;
    target.tvCourse = null;
    target.tvCourseDay = null;
    target.tvCourseTime = null;
    target.tvBreakTime = null;
    target.tvInto = null;
    target.tv_preview = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reach back into the released holder.
    breakTimeView.setOnClickListener(null);
    breakTimeView = null;
    intoView.setOnClickListener(null);
    intoView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
