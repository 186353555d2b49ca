/*
 * ButterKnife binding for AssessmentAdapter.ViewHolder: the constructor looks up seven views in
 * the inflated item by resource id and stores them in the holder's @BindView fields, and unbind
 * clears them again. The binding keeps its own reference to the holder so that unbind works once;
 * a second call throws.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class AssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private AssessmentAdapter.ViewHolder target;

  public AssessmentAdapter$ViewHolder_ViewBinding(AssessmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is not of the given class, so the item layout must contain all seven ids.
    target.tvAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_assessment_title, "field 'tvAssessmentTitle'", TextView.class);
    target.tvAssessmentTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_total_time, "field 'tvAssessmentTotalTime'", TextView.class);
    target.tvAssessmentEndTime = Utils.findRequiredViewAsType(source, R.id.tv_assessment_end_time, "field 'tvAssessmentEndTime'", TextView.class);
    target.tvAssessmentGoToDetails = Utils.findRequiredViewAsType(source, R.id.tv_assessment_go_to_details, "field 'tvAssessmentGoToDetails'", TextView.class);
    target.tvAssessmentSubject = Utils.findRequiredViewAsType(source, R.id.tv_assessment_subject, "field 'tvAssessmentSubject'", TextView.class);
    target.aiAssessmentSmallImg = Utils.findRequiredViewAsType(source, R.id.ai_assessment_img, "field 'aiAssessmentSmallImg'", ImageView.class);
    target.aiAssessmentImgBg = Utils.findRequiredViewAsType(source, R.id.ai_assessment_img_bg, "field 'aiAssessmentImgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssessmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvAssessmentTitle = null;
    target.tvAssessmentTotalTime = null;
    target.tvAssessmentEndTime = null;
    target.tvAssessmentGoToDetails = null;
    target.tvAssessmentSubject = null;
    target.aiAssessmentSmallImg = null;
    target.aiAssessmentImgBg = null;
  }
}
