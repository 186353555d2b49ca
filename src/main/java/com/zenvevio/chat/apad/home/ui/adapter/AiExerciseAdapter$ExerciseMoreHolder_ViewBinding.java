/*
 * Binds the text and clickable container of the "more" tile to
 * AiExerciseAdapter.ExerciseMoreHolder. The lookup fails, naming the field, if either id is
 * missing or has the wrong type. unbind nulls both fields and, because it clears its own target
 * first, throws IllegalStateException on a second call.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class AiExerciseAdapter$ExerciseMoreHolder_ViewBinding implements Unbinder {
  private AiExerciseAdapter.ExerciseMoreHolder target;

  public AiExerciseAdapter$ExerciseMoreHolder_ViewBinding(AiExerciseAdapter.ExerciseMoreHolder target,
      View source) {
    this.target = target;

    target.tvExerciseMore = Utils.findRequiredViewAsType(source, R.id.tv_exercise_more, "field 'tvExerciseMore'", TextView.class);
    target.llAiExerciseMore = Utils.findRequiredViewAsType(source, R.id.ll_ai_exercise_more, "field 'llAiExerciseMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiExerciseAdapter.ExerciseMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExerciseMore = null;
    target.llAiExerciseMore = null;
  }
}
