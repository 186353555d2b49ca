/*
 * Binds the chat fragment's list, input field, empty-state panel and chat bar to its fields by id;
 * unbind nulls them once and throws on a second call. Every lookup is required, so both the
 * full-screen and the normal chat layout must contain all four views, including the input field
 * and the chat bar.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class PublicLessonChatFragment_ViewBinding implements Unbinder {
  private PublicLessonChatFragment target;

  public PublicLessonChatFragment_ViewBinding(PublicLessonChatFragment target, View source) {
    this.target = target;

    target.rvPublicLessonChat = Utils.findRequiredViewAsType(source, R.id.rv_public_lesson_chat, "field 'rvPublicLessonChat'", BaseRecyclerView.class);
    target.etMessageInput = Utils.findRequiredViewAsType(source, R.id.et_message_input, "field 'etMessageInput'", EditText.class);
    target.llNoChatMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_chat_msg, "field 'llNoChatMsg'", LinearLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PublicLessonChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPublicLessonChat = null;
    target.etMessageInput = null;
    target.llNoChatMsg = null;
    target.rlChat = null;
  }
}
