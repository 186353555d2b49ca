/*
 * Turns StudyPartnerModule.provideModel into a Dagger factory: each get pulls an interactor from
 * the given provider, passes it through the module, and returns it typed as the contract's
 * Interactor.
 */
package com.zenvevio.chat.apad.studyPartner.di.module;

import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.model.interactor.StudyPartnerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudyPartnerModule_ProvideModelFactory
    implements Factory<StudyPartnerContract.Interactor> {
  private final StudyPartnerModule module;

  private final Provider<StudyPartnerInteractor> interactorProvider;

  public StudyPartnerModule_ProvideModelFactory(
      StudyPartnerModule module, Provider<StudyPartnerInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StudyPartnerContract.Interactor get() {
    // A null result from the module throws NullPointerException with the message below instead of
    // reaching the presenter; whether each call yields a new interactor depends on the provider
    // passed in.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudyPartnerContract.Interactor> create(
      StudyPartnerModule module, Provider<StudyPartnerInteractor> interactorProvider) {
    return new StudyPartnerModule_ProvideModelFactory(module, interactorProvider);
  }
}
