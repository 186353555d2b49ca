/*
 * Dagger factory that builds a HomeNewsSidePresenter from a view provider and an interactor
 * provider. Each call to get() asks both providers once and passes their results to a new
 * presenter. The static create method wraps the same two providers in a new factory.
 */
package com.zenvevio.chat.apad.home.presenter;

import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewsSidePresenter_Factory implements Factory<HomeNewsSidePresenter> {
  private final Provider<HomeNewsSideContract.View> viewProvider;

  private final Provider<HomeNewsSideContract.Interactor> interactorProvider;

  public HomeNewsSidePresenter_Factory(
      Provider<HomeNewsSideContract.View> viewProvider,
      Provider<HomeNewsSideContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeNewsSidePresenter get() {
    return new HomeNewsSidePresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<HomeNewsSidePresenter> create(
      Provider<HomeNewsSideContract.View> viewProvider,
      Provider<HomeNewsSideContract.Interactor> interactorProvider) {
    return new HomeNewsSidePresenter_Factory(viewProvider, interactorProvider);
  }
}
