/*
 * Declares one injection entry point that takes a PublicLessonFragment and supplies that
 * fragment's dependencies.
 */
package com.zenvevio.chat.apad.publiclesson.di.component;

import com.zenvevio.chat.apad.publiclesson.ui.fragment.PublicLessonFragment;

/**
 * PublicLessonComponent
 *
 */

public interface PublicLessonComponent {
    void inject(PublicLessonFragment fragment);
}
