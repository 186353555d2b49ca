/*
 * Looks up the dialog's view fields in the given source and routes clicks on the confirm button
 * and the back icon to onViewClicked. Every lookup is required, so a missing id or a wrong view
 * type fails during construction. Clicks are debounced, and unbind() clears the fields and
 * listeners once, throwing an exception if it is called again.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ResetPasswordDialog_ViewBinding implements Unbinder {
  private ResetPasswordDialog target;

  /**
   * Kept so unbind() can detach the listeners; the back icon has no field on the target to reach
   * it through.
   */
  private View btnSureView;
  private View ivBackView;

  public ResetPasswordDialog_ViewBinding(ResetPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvPasswordWarning = Utils.findRequiredViewAsType(source, R.id.tv_password_warning, "field 'tvPasswordWarning'", TextView.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.tvPasswordAgainWarning = Utils.findRequiredViewAsType(source, R.id.tv_password_again_warning, "field 'tvPasswordAgainWarning'", TextView.class);
    // Fetched as a plain View first so the same reference receives both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordDialog target = this.target;
    // A second unbind() fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvPasswordWarning = null;
    target.etPasswordAgain = null;
    target.tvPasswordAgainWarning = null;
    target.btnSure = null;

    // Removing the listeners drops their captured references to the dialog.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
