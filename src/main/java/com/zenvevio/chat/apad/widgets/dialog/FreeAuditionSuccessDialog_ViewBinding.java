/*
 * Connects the confirmation dialog to its layout by looking up the mobile TextView and routing
 * taps on the know button to onViewClicked; unbind undoes both.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class FreeAuditionSuccessDialog_ViewBinding implements Unbinder {
  private FreeAuditionSuccessDialog target;

  private View view2131296430;

  public FreeAuditionSuccessDialog_ViewBinding(FreeAuditionSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvMbileText = Utils.findRequiredViewAsType(source, R.id.tv_mobile_text, "field 'tvMbileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'onViewClicked'");
    view2131296430 = view;
    // The debouncing wrapper lets one tap through and ignores repeats until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FreeAuditionSuccessDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMbileText = null;

    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
