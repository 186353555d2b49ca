/*
 * Fills a TaskSignBinder.ViewHolder with the sign button, streak label and rule link TextViews and
 * the BaseRecyclerView for the weekly cells, each found by id in source. unbind() nulls the four
 * fields and refuses a second call.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class TaskSignBinder$ViewHolder_ViewBinding implements Unbinder {
  private TaskSignBinder.ViewHolder target;

  public TaskSignBinder$ViewHolder_ViewBinding(TaskSignBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvTaskCenterSign = Utils.findRequiredViewAsType(source, R.id.tv_task_center_sign, "field 'tvTaskCenterSign'", TextView.class);
    target.tvTaskCenterSignDay = Utils.findRequiredViewAsType(source, R.id.tv_task_center_sign_day, "field 'tvTaskCenterSignDay'", TextView.class);
    target.tvTaskCenterRule = Utils.findRequiredViewAsType(source, R.id.tv_task_center_rule, "field 'tvTaskCenterRule'", TextView.class);
    // rv_sign_flow must be a BaseRecyclerView, because TaskSignBinder sets a layout manager and a
    // SignFlowAdapter on it.
    target.rvSignFlow = Utils.findRequiredViewAsType(source, R.id.rv_sign_flow, "field 'rvSignFlow'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskSignBinder.ViewHolder target = this.target;
    // Thrown when unbind() has already released this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskCenterSign = null;
    target.tvTaskCenterSignDay = null;
    target.tvTaskCenterRule = null;
    target.rvSignFlow = null;
  }
}
