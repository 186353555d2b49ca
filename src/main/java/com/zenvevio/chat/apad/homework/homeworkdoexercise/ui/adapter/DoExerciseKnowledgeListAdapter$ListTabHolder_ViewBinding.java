/*
 * Attaches the three text views of a knowledge list row to a ListTabHolder and detaches them again
 * on unbind.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class DoExerciseKnowledgeListAdapter$ListTabHolder_ViewBinding implements Unbinder {
  private DoExerciseKnowledgeListAdapter.ListTabHolder target;

  public DoExerciseKnowledgeListAdapter$ListTabHolder_ViewBinding(
      DoExerciseKnowledgeListAdapter.ListTabHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView. The quoted field name is used in that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'nameTextView'", TextView.class);
    target.knowledgeStep = Utils.findRequiredViewAsType(source, R.id.tv_do_exercise_knowledge_step, "field 'knowledgeStep'", TextView.class);
    target.knowledgeRemindTextView = Utils.findRequiredViewAsType(source, R.id.tv_do_exercise_knowledge_remind, "field 'knowledgeRemindTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DoExerciseKnowledgeListAdapter.ListTabHolder target = this.target;
    // A second unbind fails here. target is cleared before the fields, so the binding holds no
    // reference afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.knowledgeStep = null;
    target.knowledgeRemindTextView = null;
  }
}
