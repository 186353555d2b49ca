/*
 * Dagger Factory for the Interactor binding: each get() asks the interactor provider for a
 * TaskCenterInteractor, hands it to the module's provideModel and rejects a null result.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.di.module;

import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.interactor.TaskCenterInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskCenterModule_ProvideModelFactory implements Factory<TaskCenterContract.Interactor> {
  private final TaskCenterModule module;
  private final Provider<TaskCenterInteractor> interactorProvider;

  public TaskCenterModule_ProvideModelFactory(final TaskCenterModule module, final Provider<TaskCenterInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TaskCenterContract.Interactor get() {
    // Since provideModel returns its argument unchanged, a null from the interactor provider fails
    // here with a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(this.module.provideModel(this.interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskCenterContract.Interactor> create(final TaskCenterModule module, final Provider<TaskCenterInteractor> interactorProvider) {
    return new TaskCenterModule_ProvideModelFactory(module, interactorProvider);
  }
}
