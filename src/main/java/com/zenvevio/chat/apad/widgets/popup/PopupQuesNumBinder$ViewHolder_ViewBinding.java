/*
 * Binds the tv_question_num text view and the iv_type image view of PopupQuesNumBinder.ViewHolder.
 * It fails with an exception naming the field if either view is missing, and unbind clears both
 * fields.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupQuesNumBinder$ViewHolder_ViewBinding implements Unbinder {
  private PopupQuesNumBinder.ViewHolder target;

  public PopupQuesNumBinder$ViewHolder_ViewBinding(PopupQuesNumBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_question_num = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tv_question_num'", TextView.class);
    // Looked up in the same source view, so item_question_num_type must contain both ids.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopupQuesNumBinder.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question_num = null;
    target.iv_type = null;
  }
}
