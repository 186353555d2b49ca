/*
 * Provider that builds an OkHttpClient from a NetModule, pulling the application and the cache
 * from their own providers on each get.
 */
package com.zenvevio.chat.library.base.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both upstream providers are queried on every call; when they are DoubleCheck-wrapped, as
    // DaggerBaseComponent does, repeated gets reuse one application and one cache, and a null
    // client throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(applicationProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, applicationProvider, cacheProvider);
  }
}
