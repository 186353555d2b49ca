/*
 * Declares the one injection method that supplies a CourseReportSideActivity's dependencies.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.course.ui.activity.CourseReportSideActivity;

public interface CourseReportSideComponent {
    void inject(CourseReportSideActivity courseReportSideActivity);
}
