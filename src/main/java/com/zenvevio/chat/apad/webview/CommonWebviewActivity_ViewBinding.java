/*
 * Binds six view fields of CommonWebviewActivity to views under a source view, and sends clicks on
 * the retry button and the network-state panel to the activity's onClick. The two clickable views
 * are also kept in fields of this class, so unbind can remove the listeners it set even after it
 * has cleared the target's fields. unbind may run only once.
 */
package com.zenvevio.chat.apad.webview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class CommonWebviewActivity_ViewBinding implements Unbinder {
  private CommonWebviewActivity target;

  private View view2131297377;

  private View view2131296431;

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target, View source) {
    this.target = target;

    // The local variable view is reused for both clickable lookups: each view is found as a plain
    // View, cast to its field type, stored for unbind and then given a listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297272, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, 2131298103, "field 'webView'", BridgeWebView.class);
    target.ivNetstate = Utils.findRequiredViewAsType(source, R.id.iv_netstate, "field 'ivNetstate'", ImageView.class);
    target.tvNetState = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tvNetState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_load_again, "field 'btnLoadAgain' and method 'onClick'");
    target.btnLoadAgain = Utils.castView(view, R.id.btn_load_again, "field 'btnLoadAgain'", Button.class);
    view2131296431 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until it re-enables
    // itself on the main thread, so a quick double tap on retry does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_net_state, "field 'rlNetState' and method 'onClick'");
    target.rlNetState = Utils.castView(view, R.id.rl_net_state, "field 'rlNetState'", RelativeLayout.class);
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebviewActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.ivNetstate = null;
    target.tvNetState = null;
    target.btnLoadAgain = null;
    target.rlNetState = null;

    // Listeners are removed through the views stored in this class, because the target's fields
    // were set to null just above.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
  }
}
