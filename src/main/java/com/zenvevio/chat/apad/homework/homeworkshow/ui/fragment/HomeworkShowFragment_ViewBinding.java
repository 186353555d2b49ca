/*
 * Assigns the fragment's BridgeWebView and right-hand ImageView from the layout by id, throwing if
 * either is missing or of another type. unbind nulls both fields once and throws if called again.
 * No listeners are set, so nothing else is released.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class HomeworkShowFragment_ViewBinding implements Unbinder {
  private HomeworkShowFragment target;

  public HomeworkShowFragment_ViewBinding(HomeworkShowFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bridge_webview, "field 'mWebView'", BridgeWebView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.iv_right = null;
  }
}
