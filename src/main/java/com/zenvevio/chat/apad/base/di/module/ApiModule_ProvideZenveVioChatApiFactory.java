/*
 * Dagger factory for the chat API. It holds the module and the Gson and OkHttpClient providers
 * passed in, and every get produces a fresh result from them.
 */
package com.zenvevio.chat.apad.base.di.module;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideZenveVioChatApiFactory implements Factory<ZenveVioChatApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideZenveVioChatApiFactory(
      ApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each get asks both providers, Gson first and then the client, and passes them to
   * provideZenveVioChatApi. A null result throws a NullPointerException with this message.
   */
  @Override
  public ZenveVioChatApi get() {
    return Preconditions.checkNotNull(
        module.provideZenveVioChatApi(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZenveVioChatApi> create(
      ApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideZenveVioChatApiFactory(module, gsonProvider, okHttpClientProvider);
  }
}
