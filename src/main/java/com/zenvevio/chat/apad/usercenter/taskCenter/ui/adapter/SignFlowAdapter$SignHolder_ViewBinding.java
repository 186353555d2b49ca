/*
 * Wires a SignFlowAdapter.SignHolder to the views of its item layout. The constructor looks up
 * five views by id inside source and stores them in the holder's fields, and unbind() releases
 * them again. The two are meant to run once each, in that order, and a second unbind() throws.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class SignFlowAdapter$SignHolder_ViewBinding implements Unbinder {
  private SignFlowAdapter.SignHolder target;

  public SignFlowAdapter$SignHolder_ViewBinding(SignFlowAdapter.SignHolder target, View source) {
    this.target = target;

    // Utils.findRequiredView fails if the id is absent from source, so the inflated layout must
    // contain every one of these ids. The quoted text names the field in that error.
    target.viewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
    target.ivSignItemSigned = Utils.findRequiredViewAsType(source, R.id.iv_sign_item_signed, "field 'ivSignItemSigned'", ImageView.class);
    target.tvSignItemText = Utils.findRequiredViewAsType(source, R.id.tv_sign_item_text, "field 'tvSignItemText'", TextView.class);
    target.tvSigningDate = Utils.findRequiredViewAsType(source, R.id.tv_signing_date, "field 'tvSigningDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SignFlowAdapter.SignHolder target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind() fail fast with this
    // exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineLeft = null;
    target.viewLineRight = null;
    target.ivSignItemSigned = null;
    target.tvSignItemText = null;
    target.tvSigningDate = null;
  }
}
