package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.model.interactor.DownLoadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the download Interactor binding. Every get() pulls an interactor from the
 * stored provider and passes it through DownLoadModule.provideModel. Since nothing is cached here,
 * whether repeated calls share one interactor depends on that provider or on any wrapper.
 */
public final class DownLoadModule_ProvideModelFactory
    implements Factory<DownLoadContract.Interactor> {
  private final DownLoadModule module;

  private final Provider<DownLoadInteractor> interactorProvider;

  public DownLoadModule_ProvideModelFactory(
      DownLoadModule module, Provider<DownLoadInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DownLoadContract.Interactor get() {
    // The null check turns a null provideModel result into NullPointerException at this point.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownLoadContract.Interactor> create(
      DownLoadModule module, Provider<DownLoadInteractor> interactorProvider) {
    return new DownLoadModule_ProvideModelFactory(module, interactorProvider);
  }
}
