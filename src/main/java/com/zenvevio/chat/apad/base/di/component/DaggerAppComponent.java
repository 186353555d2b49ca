/*
 * Builds the dependency graph behind AppComponent. A Builder collects a required BaseComponent and
 * an optional ApiModule, and the constructor then wires the providers in dependency order. Gson
 * and both API clients are wrapped in DoubleCheck, so each is created once per component instance.
 * The OkHttpClient is asked of the BaseComponent each time a provider needs it. The app and chat
 * API providers share the same Gson and client providers.
 */
package com.zenvevio.chat.apad.base.di.component;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.base.di.module.ApiModule;
import com.zenvevio.chat.apad.base.di.module.ApiModule_ProvideGsonFactory;
import com.zenvevio.chat.apad.base.di.module.ApiModule_ProvideZenveVioAppApiFactory;
import com.zenvevio.chat.apad.base.di.module.ApiModule_ProvideZenveVioChatApiFactory;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.library.base.di.component.BaseComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ZenveVioAppApi> provideZenveVioAppApiProvider;

  private Provider<ZenveVioChatApi> provideZenveVioChatApiProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Gson is wired first because both API factories below take its provider.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    // This provider is not wrapped in DoubleCheck, so each API creation asks the BaseComponent
    // again for its client.
    this.okHttpClientProvider = new BaseComponentOkHttpClientProvider(builder.baseComponent);

    // The app API is created lazily on the first zenveVioAppApi call, and later calls return the
    // same cached instance.
    this.provideZenveVioAppApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideZenveVioAppApiFactory.create(
                builder.apiModule, this.provideGsonProvider, this.okHttpClientProvider));

    // This mirrors the app API provider and differs only in the factory, which picks the chat base
    // URL.
    this.provideZenveVioChatApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideZenveVioChatApiFactory.create(
                builder.apiModule, this.provideGsonProvider, this.okHttpClientProvider));
  }

  @Override
  public ZenveVioChatApi zenveVioChatApi() {
    return provideZenveVioChatApiProvider.get();
  }

  @Override
  public ZenveVioAppApi zenveVioAppApi() {
    return provideZenveVioAppApiProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private BaseComponent baseComponent;

    private Builder() {}

    public AppComponent build() {
      // A missing ApiModule is filled with a default instance, but a missing BaseComponent fails
      // the build, since the OkHttpClient can only come from it.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (baseComponent == null) {
        throw new IllegalStateException(BaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      // A null argument is rejected here, so the failure points at the caller rather than at
      // build.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class BaseComponentOkHttpClientProvider implements Provider<OkHttpClient> {
    private final BaseComponent baseComponent;

    BaseComponentOkHttpClientProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public OkHttpClient get() {
      // A null client from the BaseComponent becomes an exception instead of reaching the API
      // factories.
      return Preconditions.checkNotNull(
          baseComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
