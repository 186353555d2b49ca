/*
 * Binds the views of a LessonTopImmersiveFragment found under a root view into the fragment's
 * fields and sends clicks on the help, teacher, more and quit containers to the fragment's single
 * onClick, which receives the clicked view and must tell them apart itself. The constructor does
 * every lookup at once and unbind undoes it. The four view fields keep the clickable views only so
 * unbind can detach their listeners. unbind may run once per binding; a second call throws.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

/**
 * Wires LessonTopImmersiveFragment's views and routes the quit, teacher, help and more clicks to
 * its onClick.
 */
public class LessonTopImmersiveFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; null afterwards is what marks the binding as already cleared.
   */
  private LessonTopImmersiveFragment target;

  /**
   * Each of these four fields keeps one view that received a click listener, so unbind can remove
   * that listener later; nothing else reads them.
   */
  private View view7f0909d2;

  private View view7f0909d3;

  private View view7f0909d5;

  private View view7f0909d6;

  public LessonTopImmersiveFragment_ViewBinding(final LessonTopImmersiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type, so a layout missing any of these views fails at bind time rather than on first use.
    target.tvLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lesson_type, "field 'tvLessonType'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivNet = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'ivNet'", ImageView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast, so the same instance is stored in the fragment and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    view7f0909d2 = view;
    // DebouncingOnClickListener ignores a click arriving right after another debounced click, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onClick'");
    target.llTeacher = Utils.castView(view, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    view7f0909d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view7f0909d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coursewareAddressView = Utils.findRequiredViewAsType(source, R.id.courseware_address, "field 'coursewareAddressView'", TextView.class);
    // The quit container only gets a listener; the fragment has no field for it, so this binding
    // holds the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.ll_quit, "method 'onClick'");
    view7f0909d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonTopImmersiveFragment target = this.target;
    // A second unbind fails here before any field is touched, so the fragment's fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the old view hierarchy reachable once its
    // view is gone.
    target.tvLessonType = null;
    target.tvLesson = null;
    target.tvTime = null;
    target.ivHelp = null;
    target.ivMore = null;
    target.ivNet = null;
    target.llHelp = null;
    target.llTeacher = null;
    target.ivTeacher = null;
    target.llMore = null;
    target.coursewareAddressView = null;

    // Listeners are removed because each anonymous listener holds the fragment; the view fields
    // are then dropped as well.
    view7f0909d2.setOnClickListener(null);
    view7f0909d2 = null;
    view7f0909d3.setOnClickListener(null);
    view7f0909d3 = null;
    view7f0909d5.setOnClickListener(null);
    view7f0909d5 = null;
    view7f0909d6.setOnClickListener(null);
    view7f0909d6 = null;
  }
}
