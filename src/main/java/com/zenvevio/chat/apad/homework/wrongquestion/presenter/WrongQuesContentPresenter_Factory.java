/*
 * Dagger factory that builds WrongQuesContentPresenter from a view provider and an interactor
 * provider.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.presenter;

import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrongQuesContentPresenter_Factory implements Factory<WrongQuesContentPresenter> {
  /**
   * Supplies the screen that receives the presenter's setData and refreshComplete calls.
   */
  private final Provider<WrongQuesContentContract.View> viewProvider;

  private final Provider<WrongQuesContentContract.Interactor> interactorProvider;

  public WrongQuesContentPresenter_Factory(
      Provider<WrongQuesContentContract.View> viewProvider,
      Provider<WrongQuesContentContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Creates a new presenter on each call and reads both providers each time, so any sharing of
   * view or interactor depends on how those providers are bound.
   */
  @Override
  public WrongQuesContentPresenter get() {
    return new WrongQuesContentPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<WrongQuesContentPresenter> create(
      Provider<WrongQuesContentContract.View> viewProvider,
      Provider<WrongQuesContentContract.Interactor> interactorProvider) {
    return new WrongQuesContentPresenter_Factory(viewProvider, interactorProvider);
  }
}
