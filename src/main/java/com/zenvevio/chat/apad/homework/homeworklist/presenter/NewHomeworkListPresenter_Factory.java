/*
 * Builds NewHomeworkListPresenter instances for Dagger from a view provider and an interactor
 * provider. Each get() asks the view provider first, then the interactor provider, and passes both
 * to a new presenter, so every call yields a separate presenter. create() wraps the two providers
 * in a new factory.
 */
package com.zenvevio.chat.apad.homework.homeworklist.presenter;

import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewHomeworkListPresenter_Factory implements Factory<NewHomeworkListPresenter> {
  private final Provider<NewHomeworkListContract.View> viewProvider;

  private final Provider<NewHomeworkListContract.Interactor> interactorProvider;

  public NewHomeworkListPresenter_Factory(
      Provider<NewHomeworkListContract.View> viewProvider,
      Provider<NewHomeworkListContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewHomeworkListPresenter get() {
    return new NewHomeworkListPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<NewHomeworkListPresenter> create(
      Provider<NewHomeworkListContract.View> viewProvider,
      Provider<NewHomeworkListContract.Interactor> interactorProvider) {
    return new NewHomeworkListPresenter_Factory(viewProvider, interactorProvider);
  }
}
