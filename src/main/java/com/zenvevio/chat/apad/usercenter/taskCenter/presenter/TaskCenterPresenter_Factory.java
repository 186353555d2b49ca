/*
 * Dagger Factory that creates a new TaskCenterPresenter on each get(), pulling the view and the
 * interactor from its two providers at that moment; the presenter takes no other dependencies, so
 * these two providers decide everything it talks to.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.presenter;

import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCenterPresenter_Factory implements Factory<TaskCenterPresenter> {
  private final Provider<TaskCenterContract.View> viewProvider;
  private final Provider<TaskCenterContract.Interactor> interactorProvider;

  public TaskCenterPresenter_Factory(final Provider<TaskCenterContract.View> viewProvider, final Provider<TaskCenterContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TaskCenterPresenter get() {
    return new TaskCenterPresenter(this.viewProvider.get(), this.interactorProvider.get());
  }

  public static Factory<TaskCenterPresenter> create(final Provider<TaskCenterContract.View> viewProvider,
                                                    final Provider<TaskCenterContract.Interactor> interactorProvider) {
    return new TaskCenterPresenter_Factory(viewProvider, interactorProvider);
  }
}
