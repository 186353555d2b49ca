/*
 * Dagger factory for HomeNewsSideInteractor. Each get() builds a new instance from fresh values
 * supplied by the two API providers, and the static create() wraps those providers. The factory
 * keeps no instance of its own, so whether an interactor is shared or rebuilt depends on the
 * component that owns this factory.
 */
package com.zenvevio.chat.apad.home.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewsSideInteractor_Factory implements Factory<HomeNewsSideInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private final Provider<ZenveVioChatApi> zenveVioChatApiProvider;

  public HomeNewsSideInteractor_Factory(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider,
      Provider<ZenveVioChatApi> zenveVioChatApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
    this.zenveVioChatApiProvider = zenveVioChatApiProvider;
  }

  @Override
  public HomeNewsSideInteractor get() {
    // The providers are asked in constructor order on every call, app API first, so each call
    // returns a separate interactor.
    return new HomeNewsSideInteractor(zenveVioAppApiProvider.get(), zenveVioChatApiProvider.get());
  }

  public static Factory<HomeNewsSideInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider,
      Provider<ZenveVioChatApi> zenveVioChatApiProvider) {
    return new HomeNewsSideInteractor_Factory(zenveVioAppApiProvider, zenveVioChatApiProvider);
  }
}
