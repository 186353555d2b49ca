/*
 * Declares two injection points, one per fragment type; DaggerHomeWorkListActivityComponent
 * implements both and gives each the same presenter.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.di.component;

import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.HomeworkShowFragment;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.CorrectResultFragment;

public interface HomeWorkListActivityComponent {
  void inject(HomeworkShowFragment homeworkShowFragment);
  void inject(CorrectResultFragment correctResultFragment);
}
