/*
 * Dagger factory for ExamListFrgInteractor. Each get() builds a new interactor around the
 * ZenveVioAppApi its provider returns at that moment, so every call yields a separate instance.
 */
package com.zenvevio.chat.apad.examination.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamListFrgInteractor_Factory implements Factory<ExamListFrgInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public ExamListFrgInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public ExamListFrgInteractor get() {
    return new ExamListFrgInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<ExamListFrgInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new ExamListFrgInteractor_Factory(zenveVioAppApiProvider);
  }
}
