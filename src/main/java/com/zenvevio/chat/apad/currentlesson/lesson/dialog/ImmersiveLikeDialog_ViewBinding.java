/*
 * Looks up the GIF view and the placeholder image of ImmersiveLikeDialog by id in a source view
 * and assigns them to its fields, failing if either is missing or of the wrong type. unbind clears
 * both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.GifImageView;

public class ImmersiveLikeDialog_ViewBinding implements Unbinder {
  private ImmersiveLikeDialog target;

  public ImmersiveLikeDialog_ViewBinding(ImmersiveLikeDialog target, View source) {
    this.target = target;

    target.gifBigGood = Utils.findRequiredViewAsType(source, R.id.gif_big_good, "field 'gifBigGood'", GifImageView.class);
    target.ivGifHolder = Utils.findRequiredViewAsType(source, R.id.iv_gif_holder, "field 'ivGifHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImmersiveLikeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.gifBigGood = null;
    target.ivGifHolder = null;
  }
}
