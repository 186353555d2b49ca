package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class PublicLessonDetailModule_ProvideViewFactory implements Factory<PublicLessonDetailContract.View> {
  private final PublicLessonDetailModule module;

  public PublicLessonDetailModule_ProvideViewFactory(PublicLessonDetailModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public PublicLessonDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicLessonDetailContract.View> create(PublicLessonDetailModule module) {
    return new PublicLessonDetailModule_ProvideViewFactory(module);
  }
}
