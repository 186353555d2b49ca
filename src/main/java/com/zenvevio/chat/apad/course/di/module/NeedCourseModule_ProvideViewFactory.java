package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.NeedCourseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class NeedCourseModule_ProvideViewFactory implements Factory<NeedCourseContract.View> {
  private final NeedCourseModule module;

  public NeedCourseModule_ProvideViewFactory(NeedCourseModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public NeedCourseContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NeedCourseContract.View> create(NeedCourseModule module) {
    return new NeedCourseModule_ProvideViewFactory(module);
  }
}
