/*
 * Ties PrivProtocolDialog's view fields and click handler to a root view and clears them again in
 * unbind. The constructor looks up each required id in source and assigns the typed view to the
 * dialog's field. Taps on tv_left, tv_right and tv_sure are routed through debouncing listeners to
 * PrivProtocolDialog.onClick. The three clickable views are also kept here so that unbind can
 * detach their listeners.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PrivProtocolDialog_ViewBinding implements Unbinder {
  private PrivProtocolDialog target;

  /**
   * Kept here so unbind can still reach the view after the dialog's fields have been nulled.
   */
  private View tvLeftView;

  private View tvRightView;

  private View tvSureView;

  public PrivProtocolDialog_ViewBinding(final PrivProtocolDialog target, View source) {
    this.target = target;

    View view;
    target.tvPrivProtocolTitle = Utils.findRequiredViewAsType(source, R.id.tv_priv_protocol_title, "field 'tvPrivProtocolTitle'", TextView.class);
    target.tvPrivProtocolContent = Utils.findRequiredViewAsType(source, R.id.tv_priv_protocol_content, "field 'tvPrivProtocolContent'", TextView.class);
    target.tvPrivProtocolContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_priv_protocol_contentDesc, "field 'tvPrivProtocolContentDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Works only once: a second call throws IllegalStateException because target is already null. It
   * nulls the dialog's view fields first, then detaches and drops the three click listeners.
   */
  @Override
  public void unbind() {
    PrivProtocolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivProtocolTitle = null;
    target.tvPrivProtocolContent = null;
    target.tvPrivProtocolContentDesc = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llTab = null;
    target.tvSure = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
