/*
 * Adapts HomeworkChapterModule.provideView to a Dagger Factory; DaggerHomeworkChapterComponent
 * wraps it in DoubleCheck, so the view is read once per component.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.di.module;

import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class HomeworkChapterModule_ProvideViewFactory implements Factory<HomeworkChapterContract.View> {
  private final HomeworkChapterModule module;

  public HomeworkChapterModule_ProvideViewFactory(HomeworkChapterModule module) {
    this.module = module;
  }

  @Override
  public HomeworkChapterContract.View get() {
    // A module built with a null view makes this throw NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<HomeworkChapterContract.View> create(HomeworkChapterModule module) {
    return new HomeworkChapterModule_ProvideViewFactory(module);
  }
}
