/*
 * Dagger factory for ExamListFrgPresenter. Each get() builds a new presenter from the view and
 * interactor its two providers return at that moment. create() only stores the providers, so
 * nothing is built until get() is called.
 */
package com.zenvevio.chat.apad.examination.presenter;

import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamListFrgPresenter_Factory implements Factory<ExamListFrgPresenter> {
  private final Provider<ExamListFrgContract.View> viewProvider;

  private final Provider<ExamListFrgContract.Interactor> interactorProvider;

  public ExamListFrgPresenter_Factory(
      Provider<ExamListFrgContract.View> viewProvider,
      Provider<ExamListFrgContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ExamListFrgPresenter get() {
    return new ExamListFrgPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<ExamListFrgPresenter> create(
      Provider<ExamListFrgContract.View> viewProvider,
      Provider<ExamListFrgContract.Interactor> interactorProvider) {
    return new ExamListFrgPresenter_Factory(viewProvider, interactorProvider);
  }
}
