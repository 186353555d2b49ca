/*
 * Wires tv_state for PopupStateThreeBinder.ViewHolder through ButterKnife. The constructor finds
 * and stores the TextView. unbind nulls the stored field and the target, so the holder no longer
 * points at the view.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupStateThreeBinder$ViewHolder_ViewBinding implements Unbinder {
  private PopupStateThreeBinder.ViewHolder target;

  public PopupStateThreeBinder$ViewHolder_ViewBinding(PopupStateThreeBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no R.id.tv_state or that view is not a TextView.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupStateThreeBinder.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind is reported as an IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
  }
}
