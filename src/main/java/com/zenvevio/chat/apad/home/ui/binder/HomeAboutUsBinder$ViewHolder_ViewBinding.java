/*
 * Looks up the about-us row's two images and its title by id in the row view and stores them on
 * the holder. unbind nulls them and refuses a second call with IllegalStateException.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeAboutUsBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeAboutUsBinder.ViewHolder target;

  public HomeAboutUsBinder$ViewHolder_ViewBinding(HomeAboutUsBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type under it, fails here rather than at bind time.
    target.iv_introduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'iv_introduce'", ImageView.class);
    target.iv_advantage = Utils.findRequiredViewAsType(source, R.id.iv_advantage, "field 'iv_advantage'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAboutUsBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_introduce = null;
    target.iv_advantage = null;
    target.tv_title = null;
  }
}
