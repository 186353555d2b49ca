/*
 * Binds CancelUserEnsureDialog's three views by id in the constructor and clears them in unbind. A
 * missing or wrongly typed view throws at bind time, and unbinding twice throws
 * IllegalStateException because the target is nulled on the first call.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CancelUserEnsureDialog_ViewBinding implements Unbinder {
  private CancelUserEnsureDialog target;

  public CancelUserEnsureDialog_ViewBinding(CancelUserEnsureDialog target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelUserEnsureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvEnsure = null;
    target.tvCancel = null;
  }
}
