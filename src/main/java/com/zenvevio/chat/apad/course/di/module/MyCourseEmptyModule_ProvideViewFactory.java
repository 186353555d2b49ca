package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class MyCourseEmptyModule_ProvideViewFactory implements Factory<MyCourseEmptyContract.View> {
  private final MyCourseEmptyModule module;

  public MyCourseEmptyModule_ProvideViewFactory(MyCourseEmptyModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public MyCourseEmptyContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseEmptyContract.View> create(MyCourseEmptyModule module) {
    return new MyCourseEmptyModule_ProvideViewFactory(module);
  }
}
