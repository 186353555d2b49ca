/*
 * Declares how the graph creates a plain Gson and two Retrofit API clients. Both clients share
 * that Gson and the injected OkHttpClient and differ only in their base URL.
 */
package com.zenvevio.chat.apad.base.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public final class ApiModule {
    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder()
                .create();
    }

    @Provides
    @Singleton
    ZenveVioAppApi provideZenveVioAppApi(Gson gson, OkHttpClient okHttpClient) {
        // This builds a Retrofit instance on the app base URL and generates the interface
        // implementation from it, and @Singleton keeps one per component.
        return RetrofitFactory.create(gson, okHttpClient, BaseApi.ZENVEVIO_APP_URL).create(ZenveVioAppApi.class);
    }

    @Provides
    @Singleton
    ZenveVioChatApi provideZenveVioChatApi(Gson gson, OkHttpClient okHttpClient) {
        return RetrofitFactory.create(gson, okHttpClient, BaseApi.ZENVEVIO_CHAT_URL).create(ZenveVioChatApi.class);
    }
}
