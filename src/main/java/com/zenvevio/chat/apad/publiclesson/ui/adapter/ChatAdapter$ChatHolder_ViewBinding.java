/*
 * Butter Knife binding that fills a chat row holder's name text, content text and row container
 * from its item view, and nulls them again on unbind. unbind may run only once.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ChatAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ChatHolder target;

  public ChatAdapter$ChatHolder_ViewBinding(ChatAdapter.ChatHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view has another type.
    target.tvPublicLessonChatName = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_chat_name, "field 'tvPublicLessonChatName'", TextView.class);
    target.tvPublicLessonChatContent = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_chat_content, "field 'tvPublicLessonChatContent'", TextView.class);
    target.llChatMain = Utils.findRequiredViewAsType(source, R.id.ll_chat_main, "field 'llChatMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ChatHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublicLessonChatName = null;
    target.tvPublicLessonChatContent = null;
    target.llChatMain = null;
  }
}
