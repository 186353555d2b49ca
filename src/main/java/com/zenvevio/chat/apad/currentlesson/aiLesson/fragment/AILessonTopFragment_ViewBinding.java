/*
 * Connects the top-bar fragment to its layout. The constructor finds each required view in the
 * inflated source, casts it into the fragment's matching field, and sends clicks on six views to
 * the fragment's onClick. unbind undoes this: it nulls the fields and removes the listeners, so
 * nothing here still points at the destroyed view tree. The binding holds the fragment until
 * unbind, and can be unbound only once.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class AILessonTopFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AILessonTopFragment target;

  /**
   * These view references are kept only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivHelpView;
  private View tvHelpView;
  private View llCpuView;
  private View llNetView;
  private View ivQuitView;
  private View tvQuitView;

  public AILessonTopFragment_ViewBinding(final AILessonTopFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same view can be cast into a field and also given a
    // listener.
    View view;
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // If the layout lacks the id, a required lookup throws an exception naming the field or
    // method, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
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
    llCpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_net, "field 'llNet' and method 'onClick'");
    target.llNet = Utils.castView(view, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    llNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cpuNetBgRl = Utils.findRequiredViewAsType(source, R.id.cpu_net_bg_rl, "field 'cpuNetBgRl'", RelativeLayout.class);
    target.cpuNetBgTv = Utils.findRequiredViewAsType(source, R.id.cpu_net_bg_tv, "field 'cpuNetBgTv'", TextView.class);
    // Bound as a plain View, since the field's type is View and no cast is needed.
    target.cpuNetBgV = Utils.findRequiredView(source, R.id.cpu_net_bg_v, "field 'cpuNetBgV'");
    // The quit views have no field in the fragment; only their references are kept, so that unbind
    // can remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_quit, "method 'onClick'");
    ivQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onClick'");
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AILessonTopFragment target = this.target;
    // A second unbind throws here instead of touching the listener views, which are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLesson = null;
    target.tvTime = null;
    target.ivHelp = null;
    target.tvHelp = null;
    target.ivCpu = null;
    target.ivNet = null;
    target.llCpu = null;
    target.llNet = null;
    target.cpuNetBgRl = null;
    target.cpuNetBgTv = null;
    target.cpuNetBgV = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    llCpuView.setOnClickListener(null);
    llCpuView = null;
    llNetView.setOnClickListener(null);
    llNetView = null;
    ivQuitView.setOnClickListener(null);
    ivQuitView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
  }
}
