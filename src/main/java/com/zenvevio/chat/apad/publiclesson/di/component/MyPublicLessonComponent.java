/*
 * Declares one injection entry point that takes a MyPublicLessonFragment and supplies its
 * dependencies.
 */
package com.zenvevio.chat.apad.publiclesson.di.component;

import com.zenvevio.chat.apad.publiclesson.ui.fragment.MyPublicLessonFragment;

public interface MyPublicLessonComponent {
    void inject(MyPublicLessonFragment fragment);
}
