/*
 * Dagger factory for the module's Interactor binding. Each get asks the provider for an
 * UpdatePasswordInteractor, passes it through the module's provideModel and returns the result.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.di.module;

import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;
import com.zenvevio.chat.apad.usercenter.updatepassword.model.interactor.UpdatePasswordInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatePasswordModule_ProvideModelFactory implements Factory<UpdatePasswordContract.Interactor> {
  private final UpdatePasswordModule module;

  private final Provider<UpdatePasswordInteractor> interactorProvider;

  public UpdatePasswordModule_ProvideModelFactory(
      UpdatePasswordModule module, Provider<UpdatePasswordInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UpdatePasswordContract.Interactor get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if provideModel
    // returns null, so callers never receive null from get.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor. It stores the module and provider without calling
   * either.
   */
  public static Factory<UpdatePasswordContract.Interactor> create(
      UpdatePasswordModule module, Provider<UpdatePasswordInteractor> interactorProvider) {
    return new UpdatePasswordModule_ProvideModelFactory(module, interactorProvider);
  }
}
