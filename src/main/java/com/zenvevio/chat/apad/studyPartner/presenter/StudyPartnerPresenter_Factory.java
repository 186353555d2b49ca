/*
 * Builds a new StudyPartnerPresenter on each get() call. The view and interactor are taken from
 * the two providers at that moment, and nothing is cached here. create is a static shortcut that
 * wraps the constructor.
 */
package com.zenvevio.chat.apad.studyPartner.presenter;

import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPartnerPresenter_Factory implements Factory<StudyPartnerPresenter> {
  private final Provider<StudyPartnerContract.View> viewProvider;

  private final Provider<StudyPartnerContract.Interactor> interactorProvider;

  public StudyPartnerPresenter_Factory(
      Provider<StudyPartnerContract.View> viewProvider,
      Provider<StudyPartnerContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StudyPartnerPresenter get() {
    // A fresh view and interactor are pulled from the providers on every call.
    return new StudyPartnerPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<StudyPartnerPresenter> create(
      Provider<StudyPartnerContract.View> viewProvider,
      Provider<StudyPartnerContract.Interactor> interactorProvider) {
    return new StudyPartnerPresenter_Factory(viewProvider, interactorProvider);
  }
}
