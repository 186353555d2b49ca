/*
 * Dagger factory that builds WrongQuesContentInteractor from a provider of ZenveVioAppApi.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrongQuesContentInteractor_Factory implements Factory<WrongQuesContentInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public WrongQuesContentInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  /**
   * Builds a new interactor on each call and asks the provider for the API each time, so any
   * caching is up to that provider.
   */
  @Override
  public WrongQuesContentInteractor get() {
    return new WrongQuesContentInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<WrongQuesContentInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new WrongQuesContentInteractor_Factory(zenveVioAppApiProvider);
  }
}
