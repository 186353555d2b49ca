/*
 * Declares one injection entry point, which fills a DoExerciseFragment's dependencies.
 */
package com.zenvevio.chat.apad.homework.homeworklist.di.component;

import com.zenvevio.chat.apad.homework.homeworklist.ui.fragment.DoExerciseFragment;

public interface NewHomeworkListComponent {
    void inject(DoExerciseFragment fragment);
}
