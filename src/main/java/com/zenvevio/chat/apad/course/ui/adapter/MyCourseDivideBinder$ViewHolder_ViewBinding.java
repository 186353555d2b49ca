/*
 * Connects the section-header holder's six view fields to the inflated header and routes taps on
 * three of those views to the holder's click methods. Each click target is kept in its own field
 * so that unbind can detach its listener after the holder's fields are cleared. unbind can run
 * only once for each binding object.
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

public class MyCourseDivideBinder$ViewHolder_ViewBinding implements Unbinder {
  private MyCourseDivideBinder.ViewHolder target;

  /**
   * The view references are kept apart from the holder so the listeners can still be removed once
   * the holder's fields are nulled.
   */
  private View tvCourseToOneView;

  private View tvCourseToManyView;

  private View lvCourseDoAllView;

  public MyCourseDivideBinder$ViewHolder_ViewBinding(final MyCourseDivideBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivCourseType = Utils.findRequiredViewAsType(source, R.id.iv_course_type, "field 'ivCourseType'", ImageView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    // findRequiredView and castView are split because the same view is needed both as a typed
    // field and as the host for the listener. The description string names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_course_to_one, "field 'tvCourseToOne' and method 'toOneClick'");
    target.tvCourseToOne = Utils.castView(view, R.id.tv_course_to_one, "field 'tvCourseToOne'", TextView.class);
    tvCourseToOneView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps before doClick forwards
    // to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_to_many, "field 'tvCourseToMany' and method 'toManyClick'");
    target.tvCourseToMany = Utils.castView(view, R.id.tv_course_to_many, "field 'tvCourseToMany'", TextView.class);
    tvCourseToManyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toManyClick(p0);
      }
    });
    // This text has no listener of its own; taps on the surrounding lvCourseDoAll container
    // trigger doAllClick.
    target.tvCourseDoAll = Utils.findRequiredViewAsType(source, R.id.tv_course_do_all, "field 'tvCourseDoAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_course_do_all, "field 'lvCourseDoAll' and method 'doAllClick'");
    target.lvCourseDoAll = Utils.castView(view, R.id.lv_course_do_all, "field 'lvCourseDoAll'", LinearLayout.class);
    lvCourseDoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAllClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseDivideBinder.ViewHolder target = this.target;
    // Because target is nulled next, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseType = null;
    target.tvCourseType = null;
    target.tvCourseToOne = null;
    target.tvCourseToMany = null;
    target.tvCourseDoAll = null;
    target.lvCourseDoAll = null;

    // Removing the listeners stops these views from calling into a holder whose fields are already
    // null.
    tvCourseToOneView.setOnClickListener(null);
    tvCourseToOneView = null;
    tvCourseToManyView.setOnClickListener(null);
    tvCourseToManyView = null;
    lvCourseDoAllView.setOnClickListener(null);
    lvCourseDoAllView = null;
  }
}
