package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class MyPublicLessonModule_ProvideViewFactory implements Factory<MyPublicLessonContract.View> {
  private final MyPublicLessonModule module;

  public MyPublicLessonModule_ProvideViewFactory(MyPublicLessonModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public MyPublicLessonContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyPublicLessonContract.View> create(MyPublicLessonModule module) {
    return new MyPublicLessonModule_ProvideViewFactory(module);
  }
}
