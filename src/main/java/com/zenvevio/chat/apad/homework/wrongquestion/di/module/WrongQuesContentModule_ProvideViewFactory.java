package com.zenvevio.chat.apad.homework.wrongquestion.di.module;

import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class WrongQuesContentModule_ProvideViewFactory implements Factory<WrongQuesContentContract.View> {
  private final WrongQuesContentModule module;

  public WrongQuesContentModule_ProvideViewFactory(WrongQuesContentModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public WrongQuesContentContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WrongQuesContentContract.View> create(WrongQuesContentModule module) {
    return new WrongQuesContentModule_ProvideViewFactory(module);
  }
}
