package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class MyCourseAllModule_ProvideViewFactory implements Factory<MyCourseAllContract.View> {
  private final MyCourseAllModule module;

  public MyCourseAllModule_ProvideViewFactory(MyCourseAllModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public MyCourseAllContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseAllContract.View> create(MyCourseAllModule module) {
    return new MyCourseAllModule_ProvideViewFactory(module);
  }
}
