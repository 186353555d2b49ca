/*
 * Fills the seven view fields of a partner row holder by looking up each id in the source view.
 * unbind clears those fields again. After a successful unbind the binding holds no target, so it
 * can be unbound only once.
 */
package com.zenvevio.chat.apad.studyPartner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyPartnerListAdapter$PartenerHolder_ViewBinding implements Unbinder {
  private StudyPartnerListAdapter.PartenerHolder target;

  public StudyPartnerListAdapter$PartenerHolder_ViewBinding(
      StudyPartnerListAdapter.PartenerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.iv_focus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'iv_focus'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyPartnerListAdapter.PartenerHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeated call cannot reach the
    // holder.
    this.target = null;

    target.iv_head = null;
    target.iv_level = null;
    target.iv_focus = null;
    target.tv_name = null;
    target.tv_message = null;
    target.tv_focus = null;
    target.ll_focus = null;
  }
}
