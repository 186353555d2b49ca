package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseEmptyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the empty-course Interactor binding. Each get() takes an interactor from the
 * stored provider, passes it to MyCourseEmptyModule.provideModel and returns the result. Because
 * the factory caches nothing, sharing one interactor requires wrapping it, for example in
 * DoubleCheck.
 */
public final class MyCourseEmptyModule_ProvideModelFactory
    implements Factory<MyCourseEmptyContract.Interactor> {
  private final MyCourseEmptyModule module;

  private final Provider<MyCourseEmptyInteractor> interactorProvider;

  public MyCourseEmptyModule_ProvideModelFactory(
      MyCourseEmptyModule module, Provider<MyCourseEmptyInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseEmptyContract.Interactor get() {
    // A null from provideModel fails here with NullPointerException, so a null interactor never
    // reaches the caller.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseEmptyContract.Interactor> create(
      MyCourseEmptyModule module, Provider<MyCourseEmptyInteractor> interactorProvider) {
    return new MyCourseEmptyModule_ProvideModelFactory(module, interactorProvider);
  }
}
