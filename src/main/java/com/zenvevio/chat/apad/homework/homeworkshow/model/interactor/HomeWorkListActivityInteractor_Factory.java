/*
 * Dagger Factory whose get call builds a new HomeWorkListActivityInteractor each time. It asks the
 * stored provider for the API client at that moment, not when the factory is created; create is a
 * static shortcut to the constructor.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkListActivityInteractor_Factory implements Factory<HomeWorkListActivityInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public HomeWorkListActivityInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public HomeWorkListActivityInteractor get() {
    return new HomeWorkListActivityInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<HomeWorkListActivityInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new HomeWorkListActivityInteractor_Factory(zenveVioAppApiProvider);
  }
}
