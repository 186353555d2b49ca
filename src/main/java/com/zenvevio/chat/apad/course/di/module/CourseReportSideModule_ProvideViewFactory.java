package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class CourseReportSideModule_ProvideViewFactory implements Factory<CourseReportSideContract.View> {
  private final CourseReportSideModule module;

  public CourseReportSideModule_ProvideViewFactory(CourseReportSideModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public CourseReportSideContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseReportSideContract.View> create(CourseReportSideModule module) {
    return new CourseReportSideModule_ProvideViewFactory(module);
  }
}
