package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class PublicLessonModule_ProvideViewFactory implements Factory<PublicLessonContract.View> {
  private final PublicLessonModule module;

  public PublicLessonModule_ProvideViewFactory(PublicLessonModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public PublicLessonContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicLessonContract.View> create(PublicLessonModule module) {
    return new PublicLessonModule_ProvideViewFactory(module);
  }
}
