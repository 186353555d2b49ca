/*
 * Binds CancelUserResultDialog's title, body text and button views by id, and clears them on
 * unbind. ButterKnife's lookup throws if a view is missing or has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CancelUserResultDialog_ViewBinding implements Unbinder {
  private CancelUserResultDialog target;

  public CancelUserResultDialog_ViewBinding(CancelUserResultDialog target, View source) {
    this.target = target;

    target.tvCancelResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_cancel_result_title, "field 'tvCancelResultTitle'", TextView.class);
    target.tvCancelResultText = Utils.findRequiredViewAsType(source, R.id.tv_cancel_result_text, "field 'tvCancelResultText'", TextView.class);
    target.tvIknow = Utils.findRequiredViewAsType(source, R.id.tv_iknow, "field 'tvIknow'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelUserResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, which is what makes a repeated unbind
    // fail the check above.
    this.target = null;

    target.tvCancelResultTitle = null;
    target.tvCancelResultText = null;
    target.tvIknow = null;
  }
}
