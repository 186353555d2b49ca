package com.zenvevio.chat.apad.homework.homeworklist.di.module;

import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class NewHomeworkListModule_ProvideViewFactory implements Factory<NewHomeworkListContract.View> {
  private final NewHomeworkListModule module;

  public NewHomeworkListModule_ProvideViewFactory(NewHomeworkListModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public NewHomeworkListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewHomeworkListContract.View> create(NewHomeworkListModule module) {
    return new NewHomeworkListModule_ProvideViewFactory(module);
  }
}
