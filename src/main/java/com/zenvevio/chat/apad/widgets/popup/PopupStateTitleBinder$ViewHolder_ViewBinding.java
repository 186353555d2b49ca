/*
 * Wires tv_title for PopupStateTitleBinder.ViewHolder through ButterKnife. The constructor finds
 * the TextView in source and stores it. unbind releases that field and the target once.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupStateTitleBinder$ViewHolder_ViewBinding implements Unbinder {
  private PopupStateTitleBinder.ViewHolder target;

  public PopupStateTitleBinder$ViewHolder_ViewBinding(PopupStateTitleBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing R.id.tv_title, or a view there that is not a TextView, makes construction throw.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupStateTitleBinder.ViewHolder target = this.target;
    // A second unbind call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
