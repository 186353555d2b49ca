/*
 * Connects the fragment's two view fields to the layout: the constructor looks both up by id, and
 * unbind() nulls them again. A second unbind() throws, because the first one clears the target.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class UserVipFragment_ViewBinding implements Unbinder {
  private UserVipFragment target;

  public UserVipFragment_ViewBinding(UserVipFragment target, View source) {
    this.target = target;

    // Butter Knife's lookup throws when the id is missing from the layout or the view has the
    // wrong type, so a layout change fails on binding, not later.
    target.vipWebview = Utils.findRequiredViewAsType(source, R.id.vip_webview, "field 'vipWebview'", BridgeWebView.class);
    target.vipPb = Utils.findRequiredViewAsType(source, R.id.vip_pb, "field 'vipPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserVipFragment target = this.target;
    // Guards against clearing twice; the target is nulled before the fields so a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipWebview = null;
    target.vipPb = null;
  }
}
