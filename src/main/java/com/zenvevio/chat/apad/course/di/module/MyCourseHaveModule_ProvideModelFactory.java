package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseHaveInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the my-course-have Interactor binding. DaggerMyCourseHaveComponent creates it
 * with its module and the DoubleCheck-cached interactor provider, then wraps this factory in
 * DoubleCheck too. Each get() here calls provideModel on a freshly requested interactor.
 */
public final class MyCourseHaveModule_ProvideModelFactory
    implements Factory<MyCourseHaveContract.Interactor> {
  private final MyCourseHaveModule module;

  private final Provider<MyCourseHaveInteractor> interactorProvider;

  public MyCourseHaveModule_ProvideModelFactory(
      MyCourseHaveModule module, Provider<MyCourseHaveInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseHaveContract.Interactor get() {
    // A null returned from provideModel causes NullPointerException here instead of reaching the
    // presenter factory.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCourseHaveContract.Interactor> create(
      MyCourseHaveModule module, Provider<MyCourseHaveInteractor> interactorProvider) {
    return new MyCourseHaveModule_ProvideModelFactory(module, interactorProvider);
  }
}
