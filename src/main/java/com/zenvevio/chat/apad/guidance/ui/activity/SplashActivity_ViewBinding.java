/*
 * Wires SplashActivity's picture and skip-label fields to views found by id under the given root;
 * findRequiredViewAsType fails when a view is absent or has another type.
 */
package com.zenvevio.chat.apad.guidance.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivGetBg = Utils.findRequiredViewAsType(source, R.id.iv_get_bg, "field 'ivGetBg'", ImageView.class);
    target.tvSplashNext = Utils.findRequiredViewAsType(source, R.id.tv_splash_next, "field 'tvSplashNext'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one cleared the target; the fields are then nulled
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGetBg = null;
    target.tvSplashNext = null;
  }
}
