/*
 * Binds fifteen fields of HomeNewFragment to views found by id under a root view, and clears them
 * again in unbind. The constructor needs the inflated root view, so it must run after inflation.
 * unbind may run only once, and the object can't be reused after it.
 */
package com.zenvevio.chat.apad.home.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.CustomTextView;
import com.zenvevio.chat.apad.widgets.MarqueeTextView;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

/**
 * Wires HomeNewFragment's views. Each lookup throws if the layout lacks the id or holds another
 * view type there.
 */
public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the binding as cleared.
   */
  private HomeNewFragment target;

  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    // Each quoted field name only feeds the exception text, so a failure names the field that
    // could not be bound.
    target.rcyHomeIndex = Utils.findRequiredViewAsType(source, R.id.rcy_home_index, "field 'rcyHomeIndex'", BaseMultiTypeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivHomeInvite = Utils.findRequiredViewAsType(source, R.id.iv_home_invite, "field 'ivHomeInvite'", ImageView.class);
    // The layout must hold a MarqueeTextView at this id; a plain TextView would fail the type
    // check.
    target.tvHomeNotice = Utils.findRequiredViewAsType(source, R.id.tv_home_notice, "field 'tvHomeNotice'", MarqueeTextView.class);
    target.tvHomeNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_home_notice_detail, "field 'tvHomeNoticeDetail'", TextView.class);
    target.rlHomeNotice = Utils.findRequiredViewAsType(source, R.id.rl_home_notice, "field 'rlHomeNotice'", RelativeLayout.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    // Typed as plain View, so any view at this id passes.
    target.bgFragmentBlack = Utils.findRequiredViewAsType(source, R.id.bg_fragment_black, "field 'bgFragmentBlack'", View.class);
    target.rlAiClassTip = Utils.findRequiredViewAsType(source, R.id.rl_ai_class_tip, "field 'rlAiClassTip'", RelativeLayout.class);
    target.ivAiClassTipClose = Utils.findRequiredViewAsType(source, R.id.iv_ai_class_tip_close, "field 'ivAiClassTipClose'", ImageView.class);
    target.tvAiClassTipDes = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_tip_des, "field 'tvAiClassTipDes'", TextView.class);
    target.tvAiClassTipStr = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_tip_str, "field 'tvAiClassTipStr'", TextView.class);
    // Requires a CustomTextView, while tvAiClassTipDes and tvAiClassTipStr accept any TextView.
    target.tvAiClassTipButton = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_tip_button, "field 'tvAiClassTipButton'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the field can be cleared before the view fields are nulled.
    HomeNewFragment target = this.target;
    // A second call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the old views be garbage-collected while the fragment object
    // stays alive.
    target.rcyHomeIndex = null;
    target.refreshLayout = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.ivHomeInvite = null;
    target.tvHomeNotice = null;
    target.tvHomeNoticeDetail = null;
    target.rlHomeNotice = null;
    target.flFragment = null;
    target.bgFragmentBlack = null;
    target.rlAiClassTip = null;
    target.ivAiClassTipClose = null;
    target.tvAiClassTipDes = null;
    target.tvAiClassTipStr = null;
    target.tvAiClassTipButton = null;
  }
}
