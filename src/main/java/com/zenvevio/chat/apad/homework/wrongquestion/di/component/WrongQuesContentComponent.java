/*
 * Declares the two fragment types this component injects; each call sets the fragment's presenter
 * from the component's graph.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.di.component;

import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesDoExerciseFragment;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesExerciseFragment;

/**
 * 错题内容Component
 */

public interface WrongQuesContentComponent {
    void inject(WrongQuesExerciseFragment exerciseFragment);

    void inject(WrongQuesDoExerciseFragment doExerciseFragment);
}
