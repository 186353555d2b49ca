/*
 * Binds a GradePopupBinder ViewHolder's tvGrade field to the item view with id tv_state, and
 * clears that binding again on unbind.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class GradePopupBinder$ViewHolder_ViewBinding implements Unbinder {
  private GradePopupBinder.ViewHolder target;

  public GradePopupBinder$ViewHolder_ViewBinding(GradePopupBinder.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the item layout has no tv_state view or it is
    // not a TextView.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    GradePopupBinder.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
  }
}
