/*
 * Binds the six views of a chapter group row into a Chapter2ViewHolder and clears them again. As a
 * ButterKnife Unbinder, the constructor must run before unbind, and unbind may run only once.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class WorkChapterListAdapter$Chapter2ViewHolder_ViewBinding implements Unbinder {
  private WorkChapterListAdapter.Chapter2ViewHolder target;

  public WorkChapterListAdapter$Chapter2ViewHolder_ViewBinding(
      WorkChapterListAdapter.Chapter2ViewHolder target, View source) {
    // The holder is kept so unbind can null the same fields later.
    this.target = target;

    // Each lookup is required: a layout without the id, or with a view of another type, fails here
    // instead of leaving a null field.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    WorkChapterListAdapter.Chapter2ViewHolder target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvPercent = null;
    target.ivLocation = null;
    target.viewLine = null;
  }
}
