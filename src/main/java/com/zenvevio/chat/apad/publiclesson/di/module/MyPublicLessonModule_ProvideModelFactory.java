/*
 * Supplies MyPublicLessonContract.Interactor to Dagger: each get asks interactorProvider for a
 * MyPublicLessonInteractor and routes it through the module's provideModel, with no caching in
 * this class.
 */
package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.interactor.MyPublicLessonInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyPublicLessonModule_ProvideModelFactory implements Factory<MyPublicLessonContract.Interactor> {
  private final MyPublicLessonModule module;

  private final Provider<MyPublicLessonInteractor> interactorProvider;

  public MyPublicLessonModule_ProvideModelFactory(
      MyPublicLessonModule module, Provider<MyPublicLessonInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyPublicLessonContract.Interactor get() {
    // The provider is queried first, then provideModel; a null outcome throws a
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; each call builds a separate factory over the given
   * module and provider.
   */
  public static Factory<MyPublicLessonContract.Interactor> create(
      MyPublicLessonModule module, Provider<MyPublicLessonInteractor> interactorProvider) {
    return new MyPublicLessonModule_ProvideModelFactory(module, interactorProvider);
  }
}
