/*
 * Wires tv_arrow for PopupTvArrowBinder.ViewHolder through ButterKnife. The constructor finds and
 * stores the TextView. unbind clears the field and the target, and it can succeed only once.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupTvArrowBinder$ViewHolder_ViewBinding implements Unbinder {
  private PopupTvArrowBinder.ViewHolder target;

  public PopupTvArrowBinder$ViewHolder_ViewBinding(PopupTvArrowBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks R.id.tv_arrow or that view is not a TextView.
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupTvArrowBinder.ViewHolder target = this.target;
    // target is nulled on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_arrow = null;
  }
}
