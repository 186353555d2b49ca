/*
 * Wires BaseModule and NetModule into a BaseComponent. The Builder checks its modules, initialize
 * wraps each factory in a memoizing DoubleCheck provider, and okHttpClient hands out the one
 * client that chain builds on first request.
 */
package com.zenvevio.chat.library.base.di.component;

import android.app.Application;

import com.zenvevio.chat.library.base.di.module.BaseModule;
import com.zenvevio.chat.library.base.di.module.BaseModule_ProvidesBaseApplicationFactory;
import com.zenvevio.chat.library.base.di.module.NetModule;
import com.zenvevio.chat.library.base.di.module.NetModule_ProvideOkHttpCacheFactory;
import com.zenvevio.chat.library.base.di.module.NetModule_ProvideOkHttpClientFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class DaggerBaseComponent implements BaseComponent {
  private Provider<Application> providesBaseApplicationProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private DaggerBaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here: the client factory below takes the application and cache providers, so
    // both must exist before it.
    this.providesBaseApplicationProvider =
        DoubleCheck.provider(BaseModule_ProvidesBaseApplicationFactory.create(builder.baseModule));

    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.netModule));

    // DoubleCheck caches the first result, so every okHttpClient call on this component returns
    // the same client and the cache directory is opened only once.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule,
                providesBaseApplicationProvider,
                provideOkHttpCacheProvider));
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private BaseModule baseModule;

    private NetModule netModule;

    private Builder() {}

    public BaseComponent build() {
      // baseModule is required because it supplies the Application, and no default can be built
      // for it.
      if (baseModule == null) {
        throw new IllegalStateException(BaseModule.class.getCanonicalName() + " must be set");
      }
      // There is no setter for netModule, so build always creates a default one.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerBaseComponent(this);
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }
  }
}
