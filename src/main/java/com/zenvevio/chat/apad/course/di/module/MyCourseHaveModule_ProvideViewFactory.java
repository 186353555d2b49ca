package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class MyCourseHaveModule_ProvideViewFactory implements Factory<MyCourseHaveContract.View> {
  private final MyCourseHaveModule module;

  public MyCourseHaveModule_ProvideViewFactory(MyCourseHaveModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public MyCourseHaveContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseHaveContract.View> create(MyCourseHaveModule module) {
    return new MyCourseHaveModule_ProvideViewFactory(module);
  }
}
