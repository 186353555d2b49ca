/*
 * Connects the three view fields of CommonWebViewFrg to views found under a source view, and
 * clears them again in unbind. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.zenvevio.chat.apad.webview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.lib.zml.BridgeWebView;

public class CommonWebViewFrg_ViewBinding implements Unbinder {
  private CommonWebViewFrg target;

  public CommonWebViewFrg_ViewBinding(CommonWebViewFrg target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so while bound the fragment
    // can use these fields without null checks.
    target.mWebView = Utils.findRequiredViewAsType(source, 2131298103, "field 'mWebView'", BridgeWebView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, 2131297272, "field 'progress_bar'", ProgressBar.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    CommonWebViewFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progress_bar = null;
    target.titleBarView = null;
  }
}
