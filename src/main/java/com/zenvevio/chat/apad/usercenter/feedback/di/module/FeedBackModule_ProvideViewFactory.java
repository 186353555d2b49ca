/*
 * Dagger factory exposing FeedBackModule.provideView, so a component can request the view like any
 * other binding.
 */
package com.zenvevio.chat.apad.usercenter.feedback.di.module;

import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class FeedBackModule_ProvideViewFactory implements Factory<FeedBackContract.View> {
  private final FeedBackModule module;

  public FeedBackModule_ProvideViewFactory(FeedBackModule module) {
    this.module = module;
  }

  /**
   * A module built with a null view makes this throw NullPointerException with the message below.
   */
  @Override
  public FeedBackContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<FeedBackContract.View> create(FeedBackModule module) {
    return new FeedBackModule_ProvideViewFactory(module);
  }
}
