/*
 * ButterKnife binder for CancelUserDialog. The constructor looks up the view for each @BindView
 * field by id in the inflated source view and stores it on the dialog, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if an id is missing or the view has another
 * type, so the layout and field types must match.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CancelUserDialog_ViewBinding implements Unbinder {
  private CancelUserDialog target;

  public CancelUserDialog_ViewBinding(CancelUserDialog target, View source) {
    this.target = target;

    target.ivCancelAccountClose = Utils.findRequiredViewAsType(source, R.id.iv_cancel_account_close, "field 'ivCancelAccountClose'", ImageView.class);
    target.tvCancelAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account_title, "field 'tvCancelAccountTitle'", TextView.class);
    target.tvCancelAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account_phone, "field 'tvCancelAccountPhone'", TextView.class);
    target.etCancelAccountCode = Utils.findRequiredViewAsType(source, R.id.et_cancel_account_code, "field 'etCancelAccountCode'", EditText.class);
    target.tvCancelAccountGetCode = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account_get_code, "field 'tvCancelAccountGetCode'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
    target.rlCancelAccountMain = Utils.findRequiredViewAsType(source, R.id.rl_cancel_account_main, "field 'rlCancelAccountMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CancelUserDialog target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references leaves the dialog's bound fields null, so dialog code must not
    // touch them after unbinding.
    target.ivCancelAccountClose = null;
    target.tvCancelAccountTitle = null;
    target.tvCancelAccountPhone = null;
    target.etCancelAccountCode = null;
    target.tvCancelAccountGetCode = null;
    target.tvCancelAccount = null;
    target.rlCancelAccountMain = null;
  }
}
