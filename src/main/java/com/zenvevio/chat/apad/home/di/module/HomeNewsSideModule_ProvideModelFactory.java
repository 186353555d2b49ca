/*
 * Exposes HomeNewsSideModule.provideModel as a Dagger Factory. Each get() takes a value from the
 * HomeNewsSideInteractor provider, passes it through the module and returns it. Nothing is cached
 * here, so whether calls share one interactor depends only on the provider given to create or the
 * constructor.
 */
package com.zenvevio.chat.apad.home.di.module;

import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewsSideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeNewsSideModule_ProvideModelFactory implements Factory<HomeNewsSideContract.Interactor> {
  private final HomeNewsSideModule module;

  private final Provider<HomeNewsSideInteractor> interactorProvider;

  public HomeNewsSideModule_ProvideModelFactory(HomeNewsSideModule module, Provider<HomeNewsSideInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeNewsSideContract.Interactor get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeNewsSideContract.Interactor> create(HomeNewsSideModule module, Provider<HomeNewsSideInteractor> interactorProvider) {
    return new HomeNewsSideModule_ProvideModelFactory(module, interactorProvider);
  }
}
