/*
 * Builds HomeworkChapterPresenter instances for Dagger from two Providers, one for the view and
 * one for the interactor. The static create method and the constructor both just capture the
 * providers, and the actual construction is deferred to get.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.presenter;

import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkChapterPresenter_Factory implements Factory<HomeworkChapterPresenter> {
  private final Provider<HomeworkChapterContract.View> viewProvider;

  private final Provider<HomeworkChapterContract.Interactor> interactorProvider;

  public HomeworkChapterPresenter_Factory(
      Provider<HomeworkChapterContract.View> viewProvider,
      Provider<HomeworkChapterContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeworkChapterPresenter get() {
    // Each call builds a new presenter and resolves the view and the interactor from their
    // providers at that moment, so the presenter gets whatever those providers return at that
    // time.
    return new HomeworkChapterPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<HomeworkChapterPresenter> create(
      Provider<HomeworkChapterContract.View> viewProvider,
      Provider<HomeworkChapterContract.Interactor> interactorProvider) {
    return new HomeworkChapterPresenter_Factory(viewProvider, interactorProvider);
  }
}
