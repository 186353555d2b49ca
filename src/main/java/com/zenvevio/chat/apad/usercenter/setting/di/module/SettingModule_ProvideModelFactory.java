/*
 * Supplies a SettingContract.Interactor on demand. It takes a SettingInteractor from its provider
 * and passes it through SettingModule.provideModel. The module and the provider are fixed at
 * construction, and nothing else is cached.
 */
package com.zenvevio.chat.apad.usercenter.setting.di.module;

import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;
import com.zenvevio.chat.apad.usercenter.setting.model.interactor.SettingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideModelFactory implements Factory<SettingContract.Interactor> {
  private final SettingModule module;

  private final Provider<SettingInteractor> interactorProvider;

  public SettingModule_ProvideModelFactory(SettingModule module, Provider<SettingInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingContract.Interactor get() {
    // Each call asks the provider again, so whether instances are shared depends on that provider.
    // A null result from provideModel throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that wraps the module and provider in a factory; no interactor is made until get
   * is called.
   */
  public static Factory<SettingContract.Interactor> create(SettingModule module, Provider<SettingInteractor> interactorProvider) {
    return new SettingModule_ProvideModelFactory(module, interactorProvider);
  }
}
