/*
 * Builds HomeworkDoExercisePresenter instances for Dagger from a view provider and an interactor
 * provider.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.presenter;

import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkDoExercisePresenter_Factory implements Factory<HomeworkDoExercisePresenter> {
  private final Provider<HomeworkDoExerciseContract.View> viewProvider;

  private final Provider<HomeworkDoExerciseContract.Interactor> interactorProvider;

  public HomeworkDoExercisePresenter_Factory(
      Provider<HomeworkDoExerciseContract.View> viewProvider,
      Provider<HomeworkDoExerciseContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeworkDoExercisePresenter get() {
    // Each call asks both providers again and returns a new presenter. Nothing is cached here, so
    // any sharing depends on what the providers return.
    return new HomeworkDoExercisePresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor.
   */
  public static Factory<HomeworkDoExercisePresenter> create(
      Provider<HomeworkDoExerciseContract.View> viewProvider,
      Provider<HomeworkDoExerciseContract.Interactor> interactorProvider) {
    return new HomeworkDoExercisePresenter_Factory(viewProvider, interactorProvider);
  }
}
