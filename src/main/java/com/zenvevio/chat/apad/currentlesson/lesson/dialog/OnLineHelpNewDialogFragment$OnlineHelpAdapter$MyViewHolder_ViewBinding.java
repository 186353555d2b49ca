/*
 * Binds an online-help list row's view holder to its layout: the constructor finds the
 * R.id.tv_text view, casts it to CustomTextView and stores it in the holder's checkBox field, and
 * unbind releases that field again.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.CustomTextView;

public class OnLineHelpNewDialogFragment$OnlineHelpAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OnLineHelpNewDialogFragment.OnlineHelpAdapter.MyViewHolder target;

  public OnLineHelpNewDialogFragment$OnlineHelpAdapter$MyViewHolder_ViewBinding(OnLineHelpNewDialogFragment.OnlineHelpAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'checkBox'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    OnLineHelpNewDialogFragment.OnlineHelpAdapter.MyViewHolder target = this.target;
    // Because target is nulled on the first unbind, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
