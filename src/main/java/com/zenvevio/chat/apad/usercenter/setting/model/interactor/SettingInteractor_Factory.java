/*
 * Creates a new SettingInteractor on every get call, taking the API client from the given provider
 * at that moment. No instance is kept between calls.
 */
package com.zenvevio.chat.apad.usercenter.setting.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingInteractor_Factory implements Factory<SettingInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public SettingInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public SettingInteractor get() {
    return new SettingInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Wraps a provider in a factory without creating an interactor yet.
   */
  public static Factory<SettingInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new SettingInteractor_Factory(zenveVioAppApiProvider);
  }
}
