/*
 * Binds a LessonTopFragment's widget fields to the views under a source view and sends clicks on
 * nine of those views to the fragment's onClick(View). The constructor finds each required view by
 * id and casts it to its widget type before storing it on the target. Each view that gets a click
 * listener is also kept in a private field so unbind can detach it later. unbind may run once
 * after construction: it nulls the target's fields and removes every kept listener, and a second
 * call throws.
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

public class LessonTopFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings have already been cleared.
   */
  private LessonTopFragment target;

  /**
   * These private View fields hold each view that received a click listener, only so unbind can
   * remove that listener again.
   */
  private View view7f09025b;

  private View view7f0905dd;

  private View view7f090282;

  private View view7f090632;

  private View view7f090307;

  private View view7f090342;

  private View view7f09042b;

  private View view7f090293;

  private View view7f090685;

  public LessonTopFragment_ViewBinding(final LessonTopFragment target, View source) {
    this.target = target;

    View view;
    // Lookup throws if the id is absent or the view is of another type, and the quoted text names
    // the field in that error.
    target.tvLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lesson_type, "field 'tvLessonType'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view7f09025b = view;
    // The debouncing listener drops a second click that arrives before the first has been handed
    // on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCpu = Utils.findRequiredViewAsType(source, R.id.iv_cpu, "field 'ivCpu'", ImageView.class);
    target.ivNet = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'ivNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cpu, "field 'llCpu' and method 'onClick'");
    target.llCpu = Utils.castView(view, R.id.ll_cpu, "field 'llCpu'", LinearLayout.class);
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_net, "field 'llNet' and method 'onClick'");
    target.llNet = Utils.castView(view, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coursewareAddressView = Utils.findRequiredViewAsType(source, R.id.courseware_address, "field 'coursewareAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rest_time_reminder, "field 'ivRestTimeReminder' and method 'onClick'");
    target.ivRestTimeReminder = Utils.castView(view, R.id.rest_time_reminder, "field 'ivRestTimeReminder'", ImageView.class);
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quit icon and text are bound for clicks only: no target field is set, and the view is
    // kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_quit, "method 'onClick'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onClick'");
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonTopFragment target = this.target;
    // Guards against a second unbind, which would otherwise run on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer reaches the fragment even if a later
    // step throws.
    this.target = null;

    target.tvLessonType = null;
    target.tvLesson = null;
    target.tvTime = null;
    target.ivHelp = null;
    target.tvHelp = null;
    target.ivMore = null;
    target.tvMore = null;
    target.ivCpu = null;
    target.ivNet = null;
    target.llCpu = null;
    target.llNet = null;
    target.coursewareAddressView = null;
    target.ivRestTimeReminder = null;

    // Removing each listener breaks the view's link back to the target through the anonymous click
    // handler.
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
  }
}
