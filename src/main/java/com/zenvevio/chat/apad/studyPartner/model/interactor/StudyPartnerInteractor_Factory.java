/*
 * Builds a new StudyPartnerInteractor on every get, fetching the API from the given provider each
 * time; DaggerStudyPartnerComponent wraps it in DoubleCheck so only one interactor is made per
 * component.
 */
package com.zenvevio.chat.apad.studyPartner.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPartnerInteractor_Factory implements Factory<StudyPartnerInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public StudyPartnerInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public StudyPartnerInteractor get() {
    return new StudyPartnerInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<StudyPartnerInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new StudyPartnerInteractor_Factory(zenveVioAppApiProvider);
  }
}
