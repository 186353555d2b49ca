/*
 * Supplies PublicLessonDetailContract.Interactor to Dagger: each get asks interactorProvider for a
 * PublicLessonDetailInteractor and routes it through the module's provideModel, with no caching in
 * this class.
 */
package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicLessonDetailModule_ProvideModelFactory
    implements Factory<PublicLessonDetailContract.Interactor> {
  private final PublicLessonDetailModule module;

  private final Provider<PublicLessonDetailInteractor> interactorProvider;

  public PublicLessonDetailModule_ProvideModelFactory(
      PublicLessonDetailModule module, Provider<PublicLessonDetailInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PublicLessonDetailContract.Interactor get() {
    // The provider is queried first, then provideModel; a null outcome throws a
    // NullPointerException carrying the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; each call builds a separate factory over the given
   * module and provider.
   */
  public static Factory<PublicLessonDetailContract.Interactor> create(
      PublicLessonDetailModule module, Provider<PublicLessonDetailInteractor> interactorProvider) {
    return new PublicLessonDetailModule_ProvideModelFactory(module, interactorProvider);
  }
}
