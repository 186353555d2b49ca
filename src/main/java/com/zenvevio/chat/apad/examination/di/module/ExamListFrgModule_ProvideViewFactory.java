/*
 * Adapts the module's provideView method to a Dagger Factory that component providers can call.
 */
package com.zenvevio.chat.apad.examination.di.module;

import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class ExamListFrgModule_ProvideViewFactory implements Factory<ExamListFrgContract.View> {
  private final ExamListFrgModule module;

  public ExamListFrgModule_ProvideViewFactory(ExamListFrgModule module) {
    this.module = module;
  }

  @Override
  public ExamListFrgContract.View get() {
    // A null from provideView throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that the generated component uses to wrap its module.
   */
  public static Factory<ExamListFrgContract.View> create(ExamListFrgModule module) {
    return new ExamListFrgModule_ProvideViewFactory(module);
  }
}
