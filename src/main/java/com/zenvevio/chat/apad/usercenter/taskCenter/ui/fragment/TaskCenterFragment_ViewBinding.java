/*
 * Binds the four view fields of TaskCenterFragment to views in its layout and clears them again on
 * unbind.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without one of these views fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rcyTaskCenter = Utils.findRequiredViewAsType(source, R.id.rcy_task_center, "field 'rcyTaskCenter'", BaseMultiTypeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskCenterFragment target = this.target;
    // A second unbind call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    // After this, rcyTaskCenter is null, which is why getTaskSuccess checks it and looks the view
    // up again.
    target.rcyTaskCenter = null;
    target.refreshLayout = null;
    target.flFragment = null;
  }
}
