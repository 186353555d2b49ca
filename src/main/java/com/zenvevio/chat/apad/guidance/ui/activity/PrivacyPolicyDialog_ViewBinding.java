/*
 * Binds PrivacyPolicyDialog's five annotated views from the source view and sends taps on the
 * agree and disagree texts to its onClick, debounced so a fast double tap counts once. Each lookup
 * throws if the id is absent or the view has the wrong type. The two clickable views are kept so
 * unbind can remove their listeners. unbind clears all five fields and throws
 * IllegalStateException if called a second time.
 */
package com.zenvevio.chat.apad.guidance.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View tvDisagreeView;

  private View tvAgreeView;

  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // The title, content and choice tab views are bound without listeners, so only agree and
    // disagree respond to taps.
    target.tvPrivacyPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy_title, "field 'tvPrivacyPolicyTitle'", TextView.class);
    target.tvPrivacyPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy_content, "field 'tvPrivacyPolicyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onClick'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llChoiceTab = Utils.findRequiredViewAsType(source, R.id.ll_choice_tab, "field 'llChoiceTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyPolicyTitle = null;
    target.tvPrivacyPolicyContent = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.llChoiceTab = null;

    // Clearing the listeners drops their captured reference to the dialog fragment.
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
