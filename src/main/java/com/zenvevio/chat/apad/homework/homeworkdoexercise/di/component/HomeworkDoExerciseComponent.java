/*
 * Exposes one injection entry point that fills a fragment's dependencies from the exercise graph.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.di.component;

import com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.fragment.BrushQuesKnowledgeFragment;

public interface HomeworkDoExerciseComponent {

    void inject(BrushQuesKnowledgeFragment fragment);
}
