/*
 * Supplies PublicLessonContract.Interactor to Dagger: each get asks interactorProvider for a
 * PublicLessonInteractor and routes it through the module's provideModel, with no caching here.
 */
package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicLessonModule_ProvideModelFactory implements Factory<PublicLessonContract.Interactor> {
  private final PublicLessonModule module;

  private final Provider<PublicLessonInteractor> interactorProvider;

  public PublicLessonModule_ProvideModelFactory(
      PublicLessonModule module, Provider<PublicLessonInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PublicLessonContract.Interactor get() {
    // The provider is queried first, then provideModel; a null outcome throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; each call builds a separate factory over the given
   * module and provider.
   */
  public static Factory<PublicLessonContract.Interactor> create(
      PublicLessonModule module, Provider<PublicLessonInteractor> interactorProvider) {
    return new PublicLessonModule_ProvideModelFactory(module, interactorProvider);
  }
}
