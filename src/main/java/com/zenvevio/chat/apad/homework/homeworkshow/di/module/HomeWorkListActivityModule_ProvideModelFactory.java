/*
 * Turns the module's provideModel into a Factory: each get() first takes an interactor from
 * interactorProvider, passes it through the module and checks that the result is not null. It
 * caches nothing itself, but DaggerHomeWorkListActivityComponent wraps it in DoubleCheck, so the
 * interactor is fetched once per component. create is the entry the component uses.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.di.module;

import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.model.interactor.HomeWorkListActivityInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeWorkListActivityModule_ProvideModelFactory implements Factory<HomeWorkListActivityContract.Interactor> {
  private final HomeWorkListActivityModule module;

  private final Provider<HomeWorkListActivityInteractor> interactorProvider;

  public HomeWorkListActivityModule_ProvideModelFactory(HomeWorkListActivityModule module, Provider<HomeWorkListActivityInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeWorkListActivityContract.Interactor get() {
    // A null from provideModel throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeWorkListActivityContract.Interactor> create(HomeWorkListActivityModule module, Provider<HomeWorkListActivityInteractor> interactorProvider) {
    return new HomeWorkListActivityModule_ProvideModelFactory(module, interactorProvider);
  }
}
