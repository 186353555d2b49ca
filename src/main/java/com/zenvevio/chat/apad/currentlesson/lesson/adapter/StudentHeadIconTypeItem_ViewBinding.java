/*
 * Connects a StudentHeadIconTypeItem to its inflated layout. The constructor looks up eight views
 * by id, each cast to the declared field type, and stores them in the item. unbind clears the
 * stored target and sets all eight fields back to null, so the item no longer holds the views.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudentHeadIconTypeItem_ViewBinding implements Unbinder {
  private StudentHeadIconTypeItem target;

  public StudentHeadIconTypeItem_ViewBinding(StudentHeadIconTypeItem target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, naming the field in the message.
    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.supportlayout = Utils.findRequiredViewAsType(source, R.id.rl_support, "field 'supportlayout'", LinearLayout.class);
    target.supportButton = Utils.findRequiredViewAsType(source, R.id.action_support, "field 'supportButton'", ImageView.class);
    target.supportNumber = Utils.findRequiredViewAsType(source, R.id.support_number, "field 'supportNumber'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_speak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tv_speak'", TextView.class);
    target.tv_on_stage = Utils.findRequiredViewAsType(source, R.id.tv_on_stage, "field 'tv_on_stage'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentHeadIconTypeItem target = this.target;
    // Once the bindings are cleared, a further unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_video_item = null;
    target.iv_head = null;
    target.supportlayout = null;
    target.supportButton = null;
    target.supportNumber = null;
    target.tv_name = null;
    target.tv_speak = null;
    target.tv_on_stage = null;
  }
}
