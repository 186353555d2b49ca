package com.zenvevio.chat.apad.currentlesson.lesson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.chat.apad.R;

/**
 * Binds what LessonBottomFragment_ViewBinding binds, then the immersive tool bar's own views.
 */
public class LessonBottomImmersiveFragment_ViewBinding extends LessonBottomFragment_ViewBinding {
  private LessonBottomImmersiveFragment target;

  public LessonBottomImmersiveFragment_ViewBinding(LessonBottomImmersiveFragment target, View source) {
    super(target, source);

    this.target = target;

    target.animation_hand_gif = Utils.findRequiredViewAsType(source, R.id.animation_hand_gif, "field 'animation_hand_gif'", LottieAnimationView.class);
    target.llLessonTools = Utils.findRequiredViewAsType(source, R.id.ll_lesson_tools, "field 'llLessonTools'", LinearLayout.class);
    target.llToolsPackage = Utils.findRequiredViewAsType(source, R.id.ll_tools_package, "field 'llToolsPackage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LessonBottomImmersiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animation_hand_gif = null;
    target.llLessonTools = null;
    target.llToolsPackage = null;

    super.unbind();
  }
}
