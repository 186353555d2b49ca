/*
 * Each get() pulls a PeriodDetailsInteractor from interactorProvider, passes it through
 * PeriodDetailsModule.provideModel and returns it, throwing NullPointerException with the message
 * below on null. This class caches nothing; DaggerPeriodDetailsComponent wraps it in DoubleCheck,
 * so there the chain runs once per component.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.di.module;

import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.interactor.PeriodDetailsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PeriodDetailsModule_ProvideModelFactory implements Factory<PeriodDetailsContract.Interactor> {
  private final PeriodDetailsModule module;

  private final Provider<PeriodDetailsInteractor> interactorProvider;

  public PeriodDetailsModule_ProvideModelFactory(PeriodDetailsModule module, Provider<PeriodDetailsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PeriodDetailsContract.Interactor get() {
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called from DaggerPeriodDetailsComponent.initialize with the already cached interactor
   * provider.
   */
  public static Factory<PeriodDetailsContract.Interactor> create(PeriodDetailsModule module, Provider<PeriodDetailsInteractor> interactorProvider) {
    return new PeriodDetailsModule_ProvideModelFactory(module, interactorProvider);
  }
}
