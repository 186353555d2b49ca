/*
 * Supplies the OkHttp Cache from NetModule.provideOkHttpCache each time get is called. A null
 * result throws a NullPointerException carrying the given message.
 */
package com.zenvevio.chat.library.base.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  public NetModule_ProvideOkHttpCacheFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetModule module) {
    return new NetModule_ProvideOkHttpCacheFactory(module);
  }
}
