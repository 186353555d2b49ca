package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseAllInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the all-courses Interactor binding. It holds the module and an interactor
 * provider; get() fetches from the provider and returns the module's provideModel result. The
 * factory itself does no caching, so a single shared instance needs a wrapper such as DoubleCheck.
 */
public final class MyCourseAllModule_ProvideModelFactory
    implements Factory<MyCourseAllContract.Interactor> {
  private final MyCourseAllModule module;

  private final Provider<MyCourseAllInteractor> interactorProvider;

  public MyCourseAllModule_ProvideModelFactory(
      MyCourseAllModule module, Provider<MyCourseAllInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseAllContract.Interactor get() {
    // Rejects a null from provideModel with NullPointerException rather than returning it.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseAllContract.Interactor> create(
      MyCourseAllModule module, Provider<MyCourseAllInteractor> interactorProvider) {
    return new MyCourseAllModule_ProvideModelFactory(module, interactorProvider);
  }
}
