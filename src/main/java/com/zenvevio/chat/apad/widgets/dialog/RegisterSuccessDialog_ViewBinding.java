/*
 * Binds RegisterSuccessDialog's two text fields and routes taps on the reset and dismiss views to
 * its onViewClicked through debouncing listeners. Both clickable views are kept in fields, so
 * unbind can remove their listeners after nulling the text fields. A second unbind throws
 * IllegalStateException.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class RegisterSuccessDialog_ViewBinding implements Unbinder {
  private RegisterSuccessDialog target;

  private View view2131297933;

  private View view2131297805;

  public RegisterSuccessDialog_ViewBinding(final RegisterSuccessDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw if either id is missing from the root view or has another type.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    // The reset and know views have no fields, only clicks, and share one handler that tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    view2131297805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail fast.
    this.target = null;

    target.tvAccount = null;
    target.tvPassword = null;

    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131297805.setOnClickListener(null);
    view2131297805 = null;
  }
}
