/*
 * Ties ExamListFrg's llActionFilter to R.id.ll_action_filter and clears it on unbind; a missing or
 * wrongly typed view throws at bind time.
 */
package com.zenvevio.chat.apad.examination.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ExamListFrg_ViewBinding implements Unbinder {
  private ExamListFrg target;

  public ExamListFrg_ViewBinding(ExamListFrg target, View source) {
    this.target = target;

    target.llActionFilter = Utils.findRequiredViewAsType(source, R.id.ll_action_filter, "field 'llActionFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamListFrg target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActionFilter = null;
  }
}
