/*
 * Binds the background image, name text and container frame of one exercise tile to
 * AiExerciseAdapter.ExerciseHolder. It throws at bind time if any id is missing or has the wrong
 * type. unbind nulls those three fields. It throws if called a second time, because it clears its
 * target reference first.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class AiExerciseAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private AiExerciseAdapter.ExerciseHolder target;

  public AiExerciseAdapter$ExerciseHolder_ViewBinding(AiExerciseAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception if this lookup fails.
    target.ivAiExerciseBg = Utils.findRequiredViewAsType(source, R.id.iv_ai_exercise_bg, "field 'ivAiExerciseBg'", ImageView.class);
    target.tvAiExerciseName = Utils.findRequiredViewAsType(source, R.id.tv_ai_exercise_name, "field 'tvAiExerciseName'", TextView.class);
    target.itemFlAiExercise = Utils.findRequiredViewAsType(source, R.id.item_fl_ai_exercise, "field 'itemFlAiExercise'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AiExerciseAdapter.ExerciseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAiExerciseBg = null;
    target.tvAiExerciseName = null;
    target.itemFlAiExercise = null;
  }
}
