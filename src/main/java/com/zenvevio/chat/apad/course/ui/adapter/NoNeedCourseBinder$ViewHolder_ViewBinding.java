/*
 * Binds a NoNeedCourseBinder holder to its layout. Three views are looked up and stored on the
 * holder, and clicks on the no-course button are forwarded through a debouncing listener to the
 * holder's noCourseClick. The button view is kept here so unbind can detach that listener after
 * clearing the holder's fields.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class NoNeedCourseBinder$ViewHolder_ViewBinding implements Unbinder {
  private NoNeedCourseBinder.ViewHolder target;

  private View noCourseClickView;

  public NoNeedCourseBinder$ViewHolder_ViewBinding(final NoNeedCourseBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_course_click, "field 'tvNoCourseClick' and method 'noCourseClick'");
    target.tvNoCourseClick = Utils.castView(view, R.id.tv_no_course_click, "field 'tvNoCourseClick'", TextView.class);
    noCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noCourseClick(p0);
      }
    });
    // tvNoCourseDesc has no click handler, so it is only looked up.
    target.tvNoCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_no_course_desc, "field 'tvNoCourseDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    NoNeedCourseBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.tvNoCourseClick = null;
    target.tvNoCourseDesc = null;

    noCourseClickView.setOnClickListener(null);
    noCourseClickView = null;
  }
}
