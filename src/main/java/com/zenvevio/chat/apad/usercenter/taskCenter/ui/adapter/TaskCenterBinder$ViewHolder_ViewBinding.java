/*
 * Connects a TaskCenterBinder.ViewHolder to the six views of a task row: the task icon, name,
 * value text, action button, clickable container and completion image. The constructor resolves
 * each id within source and casts it to the expected widget type. unbind() nulls those fields once
 * and throws if called again.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class TaskCenterBinder$ViewHolder_ViewBinding implements Unbinder {
  private TaskCenterBinder.ViewHolder target;

  public TaskCenterBinder$ViewHolder_ViewBinding(TaskCenterBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails both when the id is missing and when the view is not the given
    // class. For example, rl_task_center must be a RelativeLayout.
    target.ivTaskCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_center_icon, "field 'ivTaskCenterIcon'", ImageView.class);
    target.tvTaskCenterName = Utils.findRequiredViewAsType(source, R.id.tv_task_center_name, "field 'tvTaskCenterName'", TextView.class);
    target.tvTaskCenterValue = Utils.findRequiredViewAsType(source, R.id.tv_task_center_value, "field 'tvTaskCenterValue'", TextView.class);
    target.tvTaskCenterButton = Utils.findRequiredViewAsType(source, R.id.tv_task_center_button, "field 'tvTaskCenterButton'", TextView.class);
    target.rlTaskCenter = Utils.findRequiredViewAsType(source, R.id.rl_task_center, "field 'rlTaskCenter'", RelativeLayout.class);
    target.ivTaskCenterComplete = Utils.findRequiredViewAsType(source, R.id.iv_task_center_complete, "field 'ivTaskCenterComplete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskCenterBinder.ViewHolder target = this.target;
    // A null target means unbind() already ran; the guard turns a double release into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskCenterIcon = null;
    target.tvTaskCenterName = null;
    target.tvTaskCenterValue = null;
    target.tvTaskCenterButton = null;
    target.rlTaskCenter = null;
    target.ivTaskCenterComplete = null;
  }
}
