/*
 * Declares the single inject entry point for a MyCourseHaveFragment.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseHaveFragment;

public interface MyCourseHaveComponent {
  void inject(MyCourseHaveFragment myCourseHaveFragment);
}
