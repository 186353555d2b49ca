/*
 * Binds ForgotPasswordDialog's views. Each input, each label and the next button are looked up by
 * id and cast into the dialog's fields. The code, next and back views get a debouncing click
 * listener that forwards to onViewClicked, and those three views are held here so unbind can
 * remove their listeners. unbind sets the fields and listeners to null and can run only once.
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

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
  private ForgotPasswordDialog target;

  private View tvGetCodeView;
  private View btnNextStepView;
  private View ivBackView;

  public ForgotPasswordDialog_ViewBinding(ForgotPasswordDialog target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhoneWarning = Utils.findRequiredViewAsType(source, R.id.tv_phone_warning, "field 'tvPhoneWarning'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code warning is bound only as a field and gets no click handler.
    target.tvCodeWarning = Utils.findRequiredViewAsType(source, R.id.tv_code_warning, "field 'tvCodeWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog has no field for the back view, so it is bound only for its click and this
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhoneWarning = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCodeWarning = null;
    target.btnNextStep = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
