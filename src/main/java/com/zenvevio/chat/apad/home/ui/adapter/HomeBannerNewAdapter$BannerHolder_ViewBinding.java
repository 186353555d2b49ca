/*
 * ButterKnife binding that fills BannerHolder.ivBanner from the iv_banner view of the item and
 * clears it in unbind, which may only be called once.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private HomeBannerNewAdapter.BannerHolder target;

  public HomeBannerNewAdapter$BannerHolder_ViewBinding(HomeBannerNewAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // Throws if iv_banner is missing or is not an ImageView.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBannerNewAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
  }
}
