package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class MyCourseModule_ProvideViewFactory implements Factory<MyCourseContract.View> {
  private final MyCourseModule module;

  public MyCourseModule_ProvideViewFactory(MyCourseModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public MyCourseContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseContract.View> create(MyCourseModule module) {
    return new MyCourseModule_ProvideViewFactory(module);
  }
}
