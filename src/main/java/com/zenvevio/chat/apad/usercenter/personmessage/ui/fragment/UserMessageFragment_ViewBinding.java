/*
 * Binds the views of a user-profile fragment's layout into the fragment's fields and sends clicks
 * on six of them to the fragment's single onClick method. The constructor looks up each view in
 * the given root view and casts it to its field's type. For each clickable view it also keeps a
 * private reference, so that unbind can remove the listener later. unbind undoes all of this: it
 * clears the fragment fields, removes the six click listeners and drops the held views, and it can
 * run only once per binding.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;

public class UserMessageFragment_ViewBinding implements Unbinder {
  private UserMessageFragment target;

  private View view7f090341;

  private View view7f09030d;

  private View view7f090362;

  private View view7f090312;

  private View view7f09034a;

  private View view7f090704;

  /**
   * source must be the root view that holds every listed id. Any id that is missing, or whose view
   * has the wrong type, makes the lookup throw, so a layout change that removes or retypes one of
   * these views breaks binding right here. The quoted description strings are used only in those
   * error messages.
   */
  public UserMessageFragment_ViewBinding(final UserMessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'nameLinearLayout' and method 'onClick'");
    target.nameLinearLayout = Utils.castView(view, R.id.ll_name, "field 'nameLinearLayout'", LinearLayout.class);
    view7f090341 = view;
    // Each listener passes the clicked view to target.onClick, so onClick must tell the six views
    // apart itself, for example by the view's id. The debouncing base class filters out rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'emailLinearLayout' and method 'onClick'");
    target.emailLinearLayout = Utils.castView(view, R.id.ll_email, "field 'emailLinearLayout'", LinearLayout.class);
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'sexLinearLayout' and method 'onClick'");
    target.sexLinearLayout = Utils.castView(view, R.id.ll_sex, "field 'sexLinearLayout'", LinearLayout.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'gradeLinearLayout' and method 'onClick'");
    target.gradeLinearLayout = Utils.castView(view, R.id.ll_grade, "field 'gradeLinearLayout'", LinearLayout.class);
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "field 'placeLinearLayout' and method 'onClick'");
    target.placeLinearLayout = Utils.castView(view, R.id.ll_place, "field 'placeLinearLayout'", LinearLayout.class);
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message_avatar, "field 'avatarImageView' and method 'onClick'");
    target.avatarImageView = Utils.castView(view, R.id.user_message_avatar, "field 'avatarImageView'", ImageView.class);
    view7f090704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These last six views are bound only as fields, with no click listener, so unbind has no
    // listener to remove for them.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nick_name_text_view, "field 'nickNameTextView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.user_info_bcg, "field 'scrollView'", ScrollView.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    // coverView is looked up without a cast, so any View type at that id is accepted.
    target.coverView = Utils.findRequiredView(source, R.id.dialog_cover, "field 'coverView'");
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'phoneNumber'", TextView.class);
  }

  /**
   * Call this once the fragment's views are gone, so the fragment keeps no references to them
   * afterwards.
   */
  @Override
  public void unbind() {
    UserMessageFragment target = this.target;
    // A second call throws instead of quietly doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLinearLayout = null;
    target.emailLinearLayout = null;
    target.sexLinearLayout = null;
    target.gradeLinearLayout = null;
    target.placeLinearLayout = null;
    target.avatarImageView = null;
    target.smartRefreshLayout = null;
    target.nickNameTextView = null;
    target.scrollView = null;
    target.flFragment = null;
    target.coverView = null;
    target.phoneNumber = null;

    // The fragment's fields are already null at this point, so these private references are the
    // only way left to reach the clickable views and remove their listeners, which hold the
    // fragment.
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f090704.setOnClickListener(null);
    view7f090704 = null;
  }
}
