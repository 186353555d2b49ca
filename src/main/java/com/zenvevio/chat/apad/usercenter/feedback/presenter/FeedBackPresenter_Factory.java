/*
 * Supplies FeedBackPresenter instances to Dagger from two providers, one for the view and one for
 * the interactor. create only wraps them, and get asks each provider for a value and builds a new
 * presenter. The view and interactor must therefore be obtainable when get is called, not when the
 * factory is made.
 */
package com.zenvevio.chat.apad.usercenter.feedback.presenter;

import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final Provider<FeedBackContract.View> viewProvider;

  private final Provider<FeedBackContract.Interactor> interactorProvider;

  public FeedBackPresenter_Factory(
      Provider<FeedBackContract.View> viewProvider,
      Provider<FeedBackContract.Interactor> interactorProvider) {  
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FeedBackPresenter get() {  
    return new FeedBackPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<FeedBackPresenter> create(
      Provider<FeedBackContract.View> viewProvider,
      Provider<FeedBackContract.Interactor> interactorProvider) {  
    return new FeedBackPresenter_Factory(viewProvider, interactorProvider);
  }
}
