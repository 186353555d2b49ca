/*
 * Connects the account dialog fragment to its layout by looking up the avatar, the two texts, the
 * confirm button and the close icon, and clears all five fields on unbind.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class LenovoDialog_ViewBinding implements Unbinder {
  private LenovoDialog target;

  public LenovoDialog_ViewBinding(LenovoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // shows up as soon as the view is created.
    target.ivLenovoDialogHead = Utils.findRequiredViewAsType(source, R.id.iv_lenovo_dialog_head, "field 'ivLenovoDialogHead'", ImageView.class);
    target.tvLenovoDialogAccount = Utils.findRequiredViewAsType(source, R.id.tv_lenovo_dialog_account, "field 'tvLenovoDialogAccount'", TextView.class);
    target.tvLenovoDialogDiscribe = Utils.findRequiredViewAsType(source, R.id.tv_lenovo_dialog_discribe, "field 'tvLenovoDialogDiscribe'", TextView.class);
    target.btLenovoDialogNext = Utils.findRequiredViewAsType(source, R.id.bt_lenovo_dialog_next, "field 'btLenovoDialogNext'", Button.class);
    target.ivLenovoDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_lenovo_dialog_close, "field 'ivLenovoDialogClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    LenovoDialog target = this.target;
    // unbind works once; after that target is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.ivLenovoDialogHead = null;
    target.tvLenovoDialogAccount = null;
    target.tvLenovoDialogDiscribe = null;
    target.btLenovoDialogNext = null;
    target.ivLenovoDialogClose = null;
  }
}
