/*
 * Binds the six views of one assessment list row to the fields of AIAssessmentAdapter.ViewHolder,
 * and clears them again. The constructor resolves each id under the row's root view and casts the
 * view to the field's type. unbind nulls the same fields. It can succeed only once per binding,
 * because it clears its own target reference first and throws on a second call.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class AIAssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AIAssessmentAdapter.ViewHolder target;

  public AIAssessmentAdapter$ViewHolder_ViewBinding(AIAssessmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is not found under source or the view's type does not match; the
    // error message carries the quoted field name.
    target.tvAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_assessment_title, "field 'tvAssessmentTitle'", TextView.class);
    target.tvAssessmentTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_total_time, "field 'tvAssessmentTotalTime'", TextView.class);
    target.tvAssessmentEndTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_end_time, "field 'tvAssessmentEndTime'", TextView.class);
    target.tvAssessmentGoToDetails = Utils.findRequiredViewAsType(source, R.id.tv_assessment_go_to_details, "field 'tvAssessmentGoToDetails'", TextView.class);
    target.tvAssessmentSubject = Utils.findRequiredViewAsType(source, R.id.tv_assessment_subject, "field 'tvAssessmentSubject'", TextView.class);
    target.itemFlHomeAssessment = Utils.findRequiredViewAsType(source, R.id.item_fl_home_assessment, "field 'itemFlHomeAssessment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AIAssessmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssessmentTitle = null;
    target.tvAssessmentTotalTime = null;
    target.tvAssessmentEndTime = null;
    target.tvAssessmentGoToDetails = null;
    target.tvAssessmentSubject = null;
    target.itemFlHomeAssessment = null;
  }
}
