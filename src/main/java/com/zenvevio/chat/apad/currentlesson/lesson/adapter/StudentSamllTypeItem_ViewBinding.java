/*
 * Connects a StudentSamllTypeItem to its layout. The constructor finds six views by id, including
 * the FrameLayout that later hosts the video surface, and stores them in the item. unbind sets the
 * stored target and all six fields to null.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudentSamllTypeItem_ViewBinding implements Unbinder {
  private StudentSamllTypeItem target;

  public StudentSamllTypeItem_ViewBinding(StudentSamllTypeItem target, View source) {
    this.target = target;

    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
    // The container is looked up as a FrameLayout. stripSurfaceView later casts a surface's parent
    // to FrameLayout, which holds when that parent is this container.
    target.videoContainerLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'videoContainerLayout'", FrameLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.supportlayout = Utils.findRequiredViewAsType(source, R.id.rl_support, "field 'supportlayout'", LinearLayout.class);
    target.supportButton = Utils.findRequiredViewAsType(source, R.id.action_support, "field 'supportButton'", ImageView.class);
    target.supportNumber = Utils.findRequiredViewAsType(source, R.id.support_number, "field 'supportNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentSamllTypeItem target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_video_item = null;
    target.videoContainerLayout = null;
    target.tv_name = null;
    target.supportlayout = null;
    target.supportButton = null;
    target.supportNumber = null;
  }
}
