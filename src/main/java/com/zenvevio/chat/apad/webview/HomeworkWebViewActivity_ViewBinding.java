/*
 * Binds the web view, progress bar and title bar of HomeworkWebViewActivity by resource id;
 * findRequiredViewAsType is given the field name to use in its error. unbind clears the same three
 * fields.
 */
package com.zenvevio.chat.apad.webview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.lib.zml.BridgeWebView;

public class HomeworkWebViewActivity_ViewBinding implements Unbinder {
  private HomeworkWebViewActivity target;

  public HomeworkWebViewActivity_ViewBinding(HomeworkWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    HomeworkWebViewActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress_bar = null;
    target.titleBarView = null;
  }
}
