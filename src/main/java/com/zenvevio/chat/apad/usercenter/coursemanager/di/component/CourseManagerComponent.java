/*
 * Declares the single injection entry point that fills a CourseManagerFragment's dependencies.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.di.component;

import com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment.CourseManagerFragment;

public interface CourseManagerComponent {

        void inject(CourseManagerFragment courseManagerFragment);
}
