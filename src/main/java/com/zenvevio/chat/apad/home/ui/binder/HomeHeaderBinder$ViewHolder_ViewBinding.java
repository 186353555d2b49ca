/*
 * Connects each view field of the header ViewHolder to its view in the inflated item layout, and
 * later clears those fields. The constructor looks up every id under the source view with
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view is of another class.
 * unbind sets the same fields back to null and remembers that it has run, so a binding can be
 * cleared only once.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.RippleButton;
import com.zenvevio.chat.apad.widgets.banner.LoopRecyclerViewBanner;

/**
 * ButterKnife生成的ViewHolder视图绑定
 */
public class HomeHeaderBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor fills. It is kept so that unbind can reach it, and it
   * becomes null once unbind has run, which marks the binding as cleared.
   */
  private HomeHeaderBinder.ViewHolder target;

  /**
   * Must run on the UI thread with source being the root of the header item view. The lookups do
   * not depend on one another, so their order carries no meaning. The quoted string in each call
   * is only the field description used in the error message.
   */
  @UiThread
  public HomeHeaderBinder$ViewHolder_ViewBinding(HomeHeaderBinder.ViewHolder target, View source) {
    this.target = target;

    // If the layout had no recycler_banner view, this call would throw before any later field is
    // set, and the message would name 'recyclerBanner'.
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", LoopRecyclerViewBanner.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'rvIndicator'", RecyclerView.class);
    target.homeUserInfo = Utils.findRequiredViewAsType(source, R.id.home_user_info, "field 'homeUserInfo'", ConstraintLayout.class);
    target.homeUserInfoAvatarUnlogin = Utils.findRequiredViewAsType(source, R.id.home_user_info_avatar_unlogin, "field 'homeUserInfoAvatarUnlogin'", ImageView.class);
    target.tvHomeUserInfoNameGreetingsUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_home_user_info_name_greetings_unlogin, "field 'tvHomeUserInfoNameGreetingsUnlogin'", TextView.class);
    target.btnHomeUserInfoLogin = Utils.findRequiredViewAsType(source, R.id.btn_home_user_info_login, "field 'btnHomeUserInfoLogin'", Button.class);
    // The background is looked up as an SVGAImageView rather than a plain ImageView, so the holder
    // can show both static skin images and animated ones.
    target.homeUserInfoBackground = Utils.findRequiredViewAsType(source, R.id.home_user_info_background, "field 'homeUserInfoBackground'", SVGAImageView.class);
    target.homeUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.home_user_info_avatar, "field 'homeUserInfoAvatar'", ImageView.class);
    target.tvHomeUserInfoNameGreetings = Utils.findRequiredViewAsType(source, R.id.tv_home_user_info_name_greetings, "field 'tvHomeUserInfoNameGreetings'", TextView.class);
    target.llUserInfoLevelIcons = Utils.findRequiredViewAsType(source, R.id.ll_user_info_level_icons, "field 'llUserInfoLevelIcons'", LinearLayout.class);
    target.tvUserInfoLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_info_level, "field 'tvUserInfoLevel'", TextView.class);
    target.rlHomeUserInfoLevel = Utils.findRequiredViewAsType(source, R.id.rl_home_user_info_level, "field 'rlHomeUserInfoLevel'", RelativeLayout.class);
    target.tvHomeUserInfoGrown = Utils.findRequiredViewAsType(source, R.id.tv_home_user_info_grown, "field 'tvHomeUserInfoGrown'", TextView.class);
    target.rlHomeUserInfoGrown = Utils.findRequiredViewAsType(source, R.id.rl_home_user_info_grown, "field 'rlHomeUserInfoGrown'", RelativeLayout.class);
    target.btnHomeUserInfoSign = Utils.findRequiredViewAsType(source, R.id.btn_home_user_info_sign, "field 'btnHomeUserInfoSign'", RippleButton.class);
    target.ivHomeUserInfoLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_user_info_level_icon, "field 'ivHomeUserInfoLevelIcon'", ImageView.class);
    target.homeUserInfoAvatarChild = Utils.findRequiredViewAsType(source, R.id.home_user_info_avatar_child, "field 'homeUserInfoAvatarChild'", ImageView.class);
    target.tvHomeUserInfoNameGreetingsChild = Utils.findRequiredViewAsType(source, R.id.tv_home_user_info_name_greetings_child, "field 'tvHomeUserInfoNameGreetingsChild'", TextView.class);
    target.homeUserInfoProgress = Utils.findRequiredViewAsType(source, R.id.home_user_info_progress, "field 'homeUserInfoProgress'", ProgressBar.class);
    target.homeUserInfoAvatarChildBg = Utils.findRequiredViewAsType(source, R.id.home_user_info_avatar_child_bg, "field 'homeUserInfoAvatarChildBg'", ImageView.class);
    target.homeUserInfoAvatarBg = Utils.findRequiredViewAsType(source, R.id.home_user_info_avatar_bg, "field 'homeUserInfoAvatarBg'", ImageView.class);
    // The field name and the id are spelled differently here. The description string follows the
    // field, not the id.
    target.homeUserInfAvatarUnloginBg = Utils.findRequiredViewAsType(source, R.id.home_user_info_avatar_unlogin_bg, "field 'homeUserInfAvatarUnloginBg'", ImageView.class);
    // Of the three card containers, only the logged-in one uses a cl_ id. The child and unlogin
    // fields map to home_user_info_child and home_user_info_unlogin.
    target.clHomeUserInfoChild = Utils.findRequiredViewAsType(source, R.id.home_user_info_child, "field 'clHomeUserInfoChild'", ConstraintLayout.class);
    target.clHomeUserInfoUnlogin = Utils.findRequiredViewAsType(source, R.id.home_user_info_unlogin, "field 'clHomeUserInfoUnlogin'", ConstraintLayout.class);
    target.clHomeUserInfoLogin = Utils.findRequiredViewAsType(source, R.id.cl_home_user_info_login, "field 'clHomeUserInfoLogin'", ConstraintLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the holder can still be cleared after this.target
    // is set to null.
    HomeHeaderBinder.ViewHolder target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees the binding as already released.
    this.target = null;

    // Every field assigned in the constructor is nulled below. A new binding needs a matching line
    // in both places, or the holder keeps that view after unbind.
    target.recyclerBanner = null;
    target.rvIndicator = null;
    target.homeUserInfo = null;
    target.homeUserInfoAvatarUnlogin = null;
    target.tvHomeUserInfoNameGreetingsUnlogin = null;
    target.btnHomeUserInfoLogin = null;
    target.homeUserInfoBackground = null;
    target.homeUserInfoAvatar = null;
    target.tvHomeUserInfoNameGreetings = null;
    target.llUserInfoLevelIcons = null;
    target.tvUserInfoLevel = null;
    target.rlHomeUserInfoLevel = null;
    target.tvHomeUserInfoGrown = null;
    target.rlHomeUserInfoGrown = null;
    target.btnHomeUserInfoSign = null;
    target.ivHomeUserInfoLevelIcon = null;
    target.homeUserInfoAvatarChild = null;
    target.tvHomeUserInfoNameGreetingsChild = null;
    target.homeUserInfoProgress = null;
    target.homeUserInfoAvatarChildBg = null;
    target.homeUserInfoAvatarBg = null;
    target.homeUserInfAvatarUnloginBg = null;
    target.clHomeUserInfoChild = null;
    target.clHomeUserInfoUnlogin = null;
    target.clHomeUserInfoLogin = null;
  }
}
