/*
 * ButterKnife binding for ExerciseKnowledgeListAdapter.ListTabHolder: the constructor fills the
 * holder's two TextView fields from the item view, and unbind clears them.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ExerciseKnowledgeListAdapter$ListTabHolder_ViewBinding implements Unbinder {
  private ExerciseKnowledgeListAdapter.ListTabHolder target;

  public ExerciseKnowledgeListAdapter$ListTabHolder_ViewBinding(ExerciseKnowledgeListAdapter.ListTabHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from source or is not a TextView;
    // the string names the field in that message.
    target.knowledgeName = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'knowledgeName'", TextView.class);
    target.knowledgeNumbers = Utils.findRequiredViewAsType(source, R.id.tv_do_exercise_knowledge_numbers, "field 'knowledgeNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseKnowledgeListAdapter.ListTabHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowledgeName = null;
    target.knowledgeNumbers = null;
  }
}
