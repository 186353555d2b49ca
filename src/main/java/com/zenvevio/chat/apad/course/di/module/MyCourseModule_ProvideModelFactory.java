package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the my-course Interactor binding. It keeps the module and a provider of
 * MyCourseInteractor, and get() feeds the provider's result through provideModel. It caches
 * nothing, so a caller needing a single instance must wrap it.
 */
public final class MyCourseModule_ProvideModelFactory
    implements Factory<MyCourseContract.Interactor> {
  private final MyCourseModule module;

  private final Provider<MyCourseInteractor> interactorProvider;

  public MyCourseModule_ProvideModelFactory(
      MyCourseModule module, Provider<MyCourseInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseContract.Interactor get() {
    // provideModel's result is null-checked here, so a null causes NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseContract.Interactor> create(
      MyCourseModule module, Provider<MyCourseInteractor> interactorProvider) {
    return new MyCourseModule_ProvideModelFactory(module, interactorProvider);
  }
}
