/*
 * Wires a SignFlowAdapter.SigningHolder to the views of the signing cell layout. The constructor
 * finds five views by id in source and stores them in the holder's fields, and unbind() nulls them
 * so the holder stops referencing the view tree. R.id.tv_signing_date is the same id the plain
 * cell's binding looks up, so both layouts must define it.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class SignFlowAdapter$SigningHolder_ViewBinding implements Unbinder {
  private SignFlowAdapter.SigningHolder target;

  public SignFlowAdapter$SigningHolder_ViewBinding(SignFlowAdapter.SigningHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source, naming the quoted field.
    target.signingViewLineLeft = Utils.findRequiredView(source, R.id.signing_view_line_left, "field 'signingViewLineLeft'");
    target.signingViewLineRight = Utils.findRequiredView(source, R.id.signing_view_line_right, "field 'signingViewLineRight'");
    target.ivSigningIcon = Utils.findRequiredViewAsType(source, R.id.iv_signing_icon, "field 'ivSigningIcon'", ImageView.class);
    target.tvSigningScore = Utils.findRequiredViewAsType(source, R.id.tv_signing_score, "field 'tvSigningScore'", TextView.class);
    target.tvSigningDate = Utils.findRequiredViewAsType(source, R.id.tv_signing_date, "field 'tvSigningDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SignFlowAdapter.SigningHolder target = this.target;
    // The first unbind() clears target, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signingViewLineLeft = null;
    target.signingViewLineRight = null;
    target.ivSigningIcon = null;
    target.tvSigningScore = null;
    target.tvSigningDate = null;
  }
}
