package com.zenvevio.chat.apad.usercenter.coursemanager.di.module;

import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class CourseManagerModule_ProvideViewFactory implements Factory<CourseManagerContract.View> {
  private final CourseManagerModule module;

  public CourseManagerModule_ProvideViewFactory(CourseManagerModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public CourseManagerContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseManagerContract.View> create(CourseManagerModule module) {
    return new CourseManagerModule_ProvideViewFactory(module);
  }
}
