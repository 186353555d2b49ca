/*
 * Attaches the single section-title TextView of a TaskCenterDivideBinder.ViewHolder, found by id
 * in source, and detaches it in unbind(), which throws on a second call.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class TaskCenterDivideBinder$ViewHolder_ViewBinding implements Unbinder {
  private TaskCenterDivideBinder.ViewHolder target;

  public TaskCenterDivideBinder$ViewHolder_ViewBinding(TaskCenterDivideBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if tv_task_type is missing or is not a TextView.
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskCenterDivideBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskType = null;
  }
}
