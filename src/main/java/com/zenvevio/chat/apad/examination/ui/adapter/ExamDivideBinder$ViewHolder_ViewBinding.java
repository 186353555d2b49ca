/*
 * Ties the exam header holder's tv_type field to its view when constructed and clears it on
 * unbind, so the field is usable only in between.
 */
package com.zenvevio.chat.apad.examination.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ExamDivideBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExamDivideBinder.ViewHolder target;

  public ExamDivideBinder$ViewHolder_ViewBinding(ExamDivideBinder.ViewHolder target, View source) {
    this.target = target;

    // Looks up R.id.tv_type in the row view; ButterKnife throws if it is missing or not a
    // TextView.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamDivideBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
  }
}
