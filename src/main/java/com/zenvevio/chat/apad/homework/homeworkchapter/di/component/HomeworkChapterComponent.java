/*
 * Declares one injection target, BrushQuesChapterFragment; DaggerHomeworkChapterComponent
 * implements it and fills the fragment's presenter.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.di.component;

import com.zenvevio.chat.apad.homework.homeworkchapter.ui.fragment.BrushQuesChapterFragment;

public interface HomeworkChapterComponent {
  void inject(BrushQuesChapterFragment brushQuesChapterFragment);
}
