package com.zenvevio.chat.apad.usercenter.updatepassword.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new UpdatePasswordInteractor on each get, with the ZenveVioAppApi
 * taken from the provider at that moment.
 */
public final class UpdatePasswordInteractor_Factory implements Factory<UpdatePasswordInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public UpdatePasswordInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public UpdatePasswordInteractor get() {
    return new UpdatePasswordInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<UpdatePasswordInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new UpdatePasswordInteractor_Factory(zenveVioAppApiProvider);
  }
}
