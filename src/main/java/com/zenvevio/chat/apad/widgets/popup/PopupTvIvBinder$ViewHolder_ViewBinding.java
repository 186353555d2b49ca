/*
 * Wires the two views of PopupTvIvBinder.ViewHolder through ButterKnife. The constructor finds
 * tv_check as a TextView and rl_check as a RelativeLayout in source. unbind clears both fields and
 * the target, and only the first call succeeds.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupTvIvBinder$ViewHolder_ViewBinding implements Unbinder {
  private PopupTvIvBinder.ViewHolder target;

  public PopupTvIvBinder$ViewHolder_ViewBinding(PopupTvIvBinder.ViewHolder target, View source) {
    this.target = target;

    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    // If either id is missing from the layout or has the wrong view type, the constructor throws
    // and no holder is made.
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PopupTvIvBinder.ViewHolder target = this.target;
    // Checking target before clearing it makes a repeated unbind fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_check = null;
    target.rl_check = null;
  }
}
