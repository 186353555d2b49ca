/*
 * Dagger Factory for HomeWorkShowPresenter that holds one provider for the view and one for the
 * interactor. Each get call asks both providers for a value and builds a fresh presenter from
 * them. Whether the view and interactor are shared between presenters therefore depends on the
 * providers given to create or to the constructor.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.presenter;

import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkShowPresenter_Factory implements Factory<HomeWorkShowPresenter> {
  private final Provider<HomeWorkListActivityContract.View> viewProvider;

  private final Provider<HomeWorkListActivityContract.Interactor> interactorProvider;

  public HomeWorkShowPresenter_Factory(
      Provider<HomeWorkListActivityContract.View> viewProvider,
      Provider<HomeWorkListActivityContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeWorkShowPresenter get() {
    return new HomeWorkShowPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<HomeWorkShowPresenter> create(
      Provider<HomeWorkListActivityContract.View> viewProvider,
      Provider<HomeWorkListActivityContract.Interactor> interactorProvider) {
    return new HomeWorkShowPresenter_Factory(viewProvider, interactorProvider);
  }
}
