/*
 * Declares one injection entry point that takes a PublicLessonDetailActivity and supplies its
 * dependencies.
 */
package com.zenvevio.chat.apad.publiclesson.di.component;

import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;

public interface PublicLessonDetailComponent {
    void inject(PublicLessonDetailActivity activity);
}
