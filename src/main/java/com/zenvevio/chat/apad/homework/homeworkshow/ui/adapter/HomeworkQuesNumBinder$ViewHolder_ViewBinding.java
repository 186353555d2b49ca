/*
 * Binds the question-number TextView and the type ImageView of a HomeworkQuesNumBinder.ViewHolder
 * from its item view. Utils.findRequiredViewAsType fails if either id is missing or has the wrong
 * type. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeworkQuesNumBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkQuesNumBinder.ViewHolder target;

  public HomeworkQuesNumBinder$ViewHolder_ViewBinding(HomeworkQuesNumBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_question_num = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tv_question_num'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkQuesNumBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question_num = null;
    target.iv_type = null;
  }
}
