/*
 * Looks up the seven required child views of a downloading row and stores them in a
 * DownloadingAdapter.ViewHolder. unbind clears them again and throws if it is called twice. Unlike
 * the finished-list binding, it attaches no click listeners.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class DownloadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadingAdapter.ViewHolder target;

  public DownloadingAdapter$ViewHolder_ViewBinding(DownloadingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or the view has
    // another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'tv_name'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.pb_load = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'pb_load'", ProgressBar.class);
    target.iv_couse = Utils.findRequiredViewAsType(source, R.id.iv_couse, "field 'iv_couse'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadingAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_subject = null;
    target.tv_time = null;
    target.tv_state = null;
    target.iv_check = null;
    target.pb_load = null;
    target.iv_couse = null;
  }
}
