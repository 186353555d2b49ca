/*
 * Looks up the seven views of the AI assessment row inside the given root view, stores them on the
 * holder, and clears them again on unbind. Each lookup is required, so a layout lacking any of
 * these ids, or holding a view of another type under one, fails when the holder is created rather
 * than leaving a null field.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class AIAdmissionAssessmentBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private AIAdmissionAssessmentBinder.ViewHolder target;

  public AIAdmissionAssessmentBinder$ViewHolder_ViewBinding(
      AIAdmissionAssessmentBinder.ViewHolder target, View source) {
    this.target = target;

    target.llAiAssessmentOneItem = Utils.findRequiredViewAsType(source, R.id.ll_ai_assessment_one_item, "field 'llAiAssessmentOneItem'", LinearLayout.class);
    target.llAiAssessmentSubject = Utils.findRequiredViewAsType(source, R.id.ai_assessment_subject_tv, "field 'llAiAssessmentSubject'", TextView.class);
    target.llAiAssessmentTitle = Utils.findRequiredViewAsType(source, R.id.ai_assessment_title_tv, "field 'llAiAssessmentTitle'", TextView.class);
    target.llAiAssessmentDes = Utils.findRequiredViewAsType(source, R.id.ai_assessment_des_tv, "field 'llAiAssessmentDes'", TextView.class);
    target.llAiAssessmentStart = Utils.findRequiredViewAsType(source, R.id.ai_assessment_start_btn, "field 'llAiAssessmentStart'", TextView.class);
    // The recycler is found under the rcy_home_news id, the same id HomeNewsBinder's holder uses.
    // Each lookup searches only its own row's view tree.
    target.rcyAiAssessment = Utils.findRequiredViewAsType(source, R.id.rcy_home_news, "field 'rcyAiAssessment'", BaseMultiTypeRecyclerView.class);
    target.llHomeAIAdmissionAssessmentMore = Utils.findRequiredViewAsType(source, R.id.ll_home_ai_admission_assessment_more, "field 'llHomeAIAdmissionAssessmentMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AIAdmissionAssessmentBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder object outlive its views without keeping them
    // reachable.
    target.llAiAssessmentOneItem = null;
    target.llAiAssessmentSubject = null;
    target.llAiAssessmentTitle = null;
    target.llAiAssessmentDes = null;
    target.llAiAssessmentStart = null;
    target.rcyAiAssessment = null;
    target.llHomeAIAdmissionAssessmentMore = null;
  }
}
