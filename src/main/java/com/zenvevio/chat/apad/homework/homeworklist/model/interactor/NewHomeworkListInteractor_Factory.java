/*
 * Builds NewHomeworkListInteractor instances for Dagger from a provider of the app API. Each get()
 * asks the provider for the API and constructs a fresh interactor, so no instance is cached here.
 * create() only wraps a provider in a new factory.
 */
package com.zenvevio.chat.apad.homework.homeworklist.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewHomeworkListInteractor_Factory implements Factory<NewHomeworkListInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public NewHomeworkListInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public NewHomeworkListInteractor get() {
    return new NewHomeworkListInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<NewHomeworkListInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new NewHomeworkListInteractor_Factory(zenveVioAppApiProvider);
  }
}
