/*
 * Declares the single inject entry point for a MyCourseEmptyFragment.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseEmptyFragment;

public interface MyCourseEmptyComponent {
  void inject(MyCourseEmptyFragment myCourseEmptyFragment);
}
