/*
 * Dagger factory that builds a new HomeNewInteractor on every get(), taking one ZenveVioAppApi and
 * one ZenveVioChatApi from its providers at that moment. The static create() wraps the two
 * providers in a factory. The factory keeps no instance, so whether an interactor is reused is
 * decided by the component that holds the factory.
 */
package com.zenvevio.chat.apad.home.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewInteractor_Factory implements Factory<HomeNewInteractor> {

    private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private final Provider<ZenveVioChatApi> zenveVioChatApiProvider;

    public HomeNewInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider, Provider<ZenveVioChatApi> zenveVioChatApiProvider) {
        this.zenveVioAppApiProvider = zenveVioAppApiProvider;
        this.zenveVioChatApiProvider = zenveVioChatApiProvider;
    }

    @Override
    public HomeNewInteractor get() {
        // The providers are asked in constructor order, the app API first and then the chat API,
        // and both are asked again on each call.
        return new HomeNewInteractor(zenveVioAppApiProvider.get(), zenveVioChatApiProvider.get());
    }

    public static Factory<HomeNewInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider, Provider<ZenveVioChatApi> zenveVioChatApiProvider){
        return new HomeNewInteractor_Factory(zenveVioAppApiProvider,zenveVioChatApiProvider);
    }
}
