/*
 * Attaches the status card views (the never-done and preview layouts, the score arc and two text
 * views) to a ViewHolder, and clears them on unbind.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.DoExerciseScoreArcView;

public class DoExerciseKnowledgeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoExerciseKnowledgeListAdapter.ViewHolder target;

  public DoExerciseKnowledgeListAdapter$ViewHolder_ViewBinding(
      DoExerciseKnowledgeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws during construction,
    // before any later field is set.
    target.neverDoExerciseLayout = Utils.findRequiredViewAsType(source, R.id.ll_never_do_exercise, "field 'neverDoExerciseLayout'", LinearLayout.class);
    target.doExercisePreviewLayout = Utils.findRequiredViewAsType(source, R.id.ll_do_exercise_preview, "field 'doExercisePreviewLayout'", RelativeLayout.class);
    // The view with id circleArcView in the inflated layout must be a DoExerciseScoreArcView, or
    // this lookup throws.
    target.mDoExerciseScoreArcView = Utils.findRequiredViewAsType(source, R.id.circleArcView, "field 'mDoExerciseScoreArcView'", DoExerciseScoreArcView.class);
    target.accuracyTextView = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'accuracyTextView'", TextView.class);
    target.doneExerciseNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_done_exercise_number, "field 'doneExerciseNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DoExerciseKnowledgeListAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; the second call throws because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields drops its references to the card's views.
    target.neverDoExerciseLayout = null;
    target.doExercisePreviewLayout = null;
    target.mDoExerciseScoreArcView = null;
    target.accuracyTextView = null;
    target.doneExerciseNumberTextView = null;
  }
}
