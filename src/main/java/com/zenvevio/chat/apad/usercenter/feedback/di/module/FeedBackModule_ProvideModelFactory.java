/*
 * Each get() pulls a FeedBackInteractor from interactorProvider, passes it through
 * FeedBackModule.provideModel and returns it; a null result throws NullPointerException with the
 * message below.
 */
package com.zenvevio.chat.apad.usercenter.feedback.di.module;

import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;
import com.zenvevio.chat.apad.usercenter.feedback.model.interactor.FeedBackInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedBackModule_ProvideModelFactory implements Factory<FeedBackContract.Interactor> {
  private final FeedBackModule module;

  private final Provider<FeedBackInteractor> interactorProvider;

  public FeedBackModule_ProvideModelFactory(FeedBackModule module, Provider<FeedBackInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Nothing is cached here, so whether repeated calls share one interactor depends on
   * interactorProvider or on a wrapper around this factory.
   */
  @Override
  public FeedBackContract.Interactor get() {
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<FeedBackContract.Interactor> create(FeedBackModule module, Provider<FeedBackInteractor> interactorProvider) {
    return new FeedBackModule_ProvideModelFactory(module, interactorProvider);
  }
}
