/*
 * Dagger Factory that builds a new SettingPresenter on each get(), pulling a view and interactor
 * from the two providers at that moment rather than when the factory is created.
 */
package com.zenvevio.chat.apad.usercenter.setting.presenter;

import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<SettingContract.View> viewProvider;

  private final Provider<SettingContract.Interactor> interactorProvider;

  public SettingPresenter_Factory(
      Provider<SettingContract.View> viewProvider,
      Provider<SettingContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingPresenter get() {
    return new SettingPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static entry that does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<SettingPresenter> create(
      Provider<SettingContract.View> viewProvider,
      Provider<SettingContract.Interactor> interactorProvider) {
    return new SettingPresenter_Factory(viewProvider, interactorProvider);
  }
}
