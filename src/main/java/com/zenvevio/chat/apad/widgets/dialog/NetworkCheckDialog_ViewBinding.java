/*
 * Attaches the dialog's eleven views. The constructor looks up each one by id in the inflated
 * layout and stores it in the matching field, failing if a view is absent or of another type.
 * unbind clears the fields again.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class NetworkCheckDialog_ViewBinding implements Unbinder {
  private NetworkCheckDialog target;

  public NetworkCheckDialog_ViewBinding(NetworkCheckDialog target, View source) {
    this.target = target;

    // The quoted field names appear in the error that is raised when a lookup fails.
    target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
    target.tvNetworkRtt = Utils.findRequiredViewAsType(source, R.id.tv_network_rtt, "field 'tvNetworkRtt'", TextView.class);
    target.tvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_network_status, "field 'tvNetworkStatus'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvNetworkResult = Utils.findRequiredViewAsType(source, R.id.tv_network_result, "field 'tvNetworkResult'", TextView.class);
    target.tvNetworkRttUnit = Utils.findRequiredViewAsType(source, R.id.tv_network_rtt_unit, "field 'tvNetworkRttUnit'", TextView.class);
    target.rvNetworkSuggest = Utils.findRequiredViewAsType(source, R.id.rv_network_suggest, "field 'rvNetworkSuggest'", BaseRecyclerView.class);
    target.ivNetworkLoading = Utils.findRequiredViewAsType(source, R.id.iv_network_loading, "field 'ivNetworkLoading'", ImageView.class);
    target.ivNetworkRttBg = Utils.findRequiredViewAsType(source, R.id.iv_network_rtt_bg, "field 'ivNetworkRttBg'", ImageView.class);
    target.flNetworkRttMain = Utils.findRequiredViewAsType(source, R.id.fl_network_rtt_main, "field 'flNetworkRttMain'", FrameLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NetworkCheckDialog target = this.target;
    // A second unbind finds target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the dialog
    // afterwards.
    this.target = null;

    // Nulling every view lets the dialog drop its layout. After this, code such as onDismiss must
    // check a view for null, as it does for ivNetworkLoading.
    target.tvNetworkName = null;
    target.tvNetworkRtt = null;
    target.tvNetworkStatus = null;
    target.btnNext = null;
    target.tvNetworkResult = null;
    target.tvNetworkRttUnit = null;
    target.rvNetworkSuggest = null;
    target.ivNetworkLoading = null;
    target.ivNetworkRttBg = null;
    target.flNetworkRttMain = null;
    target.btnClose = null;
  }
}
