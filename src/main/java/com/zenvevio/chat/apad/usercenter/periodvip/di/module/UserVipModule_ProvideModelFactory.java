/*
 * Factory that supplies the VIP screen's Interactor by running the module's provideModel on an
 * interactor taken from the given provider. Both the module and the provider are fixed at
 * construction, and each get() asks the provider again, so whether instances are shared depends on
 * that provider.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.di.module;

import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;
import com.zenvevio.chat.apad.usercenter.periodvip.model.interactor.UserVipInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVipModule_ProvideModelFactory
    implements Factory<UserVipContract.Interactor> {
  private final UserVipModule module;

  private final Provider<UserVipInteractor> interactorProvider;

  public UserVipModule_ProvideModelFactory(
      UserVipModule module, Provider<UserVipInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserVipContract.Interactor get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // provideModel returns null, so a null interactor fails here rather than later inside the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used in place of the constructor; it only wraps the two arguments.
   */
  public static Factory<UserVipContract.Interactor> create(
      UserVipModule module, Provider<UserVipInteractor> interactorProvider) {
    return new UserVipModule_ProvideModelFactory(module, interactorProvider);
  }
}
