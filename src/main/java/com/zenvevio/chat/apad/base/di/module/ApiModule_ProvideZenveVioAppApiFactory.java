/*
 * Dagger factory for the app API. It keeps the module and the Gson and OkHttpClient providers it
 * was created with, and each get builds a new result from them.
 */
package com.zenvevio.chat.apad.base.di.module;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideZenveVioAppApiFactory implements Factory<ZenveVioAppApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideZenveVioAppApiFactory(
      ApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Both providers are asked on every get, Gson first and then the client, before
   * provideZenveVioAppApi runs. A null result throws a NullPointerException with this message.
   */
  @Override
  public ZenveVioAppApi get() {
    return Preconditions.checkNotNull(
        module.provideZenveVioAppApi(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZenveVioAppApi> create(
      ApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideZenveVioAppApiFactory(module, gsonProvider, okHttpClientProvider);
  }
}
