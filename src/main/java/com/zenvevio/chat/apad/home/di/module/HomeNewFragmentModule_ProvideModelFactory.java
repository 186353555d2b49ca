/*
 * Exposes HomeNewFragmentModule.provideModel as a Dagger Factory. Each get() takes a value from
 * the HomeNewInteractor provider, passes it through the module and returns it. Nothing is cached
 * here, so whether calls share one interactor depends only on the provider given to create or the
 * constructor.
 */
package com.zenvevio.chat.apad.home.di.module;

import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeNewFragmentModule_ProvideModelFactory implements Factory<HomeNewFragmentContract.Interactor> {
  private final HomeNewFragmentModule module;

  private final Provider<HomeNewInteractor> interactorProvider;

  public HomeNewFragmentModule_ProvideModelFactory(HomeNewFragmentModule module, Provider<HomeNewInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeNewFragmentContract.Interactor get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeNewFragmentContract.Interactor> create(HomeNewFragmentModule module, Provider<HomeNewInteractor> interactorProvider) {
    return new HomeNewFragmentModule_ProvideModelFactory(module, interactorProvider);
  }
}
