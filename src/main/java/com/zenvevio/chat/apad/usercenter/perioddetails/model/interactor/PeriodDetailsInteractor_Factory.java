/*
 * Dagger factory that builds a new PeriodDetailsInteractor on every get(). It reads the API from
 * the provider at that moment, not when the factory is built.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodDetailsInteractor_Factory implements Factory<PeriodDetailsInteractor> {
    private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

    public PeriodDetailsInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
        this.zenveVioAppApiProvider = zenveVioAppApiProvider;
    }

    @Override
    public PeriodDetailsInteractor get() {
        return new
                PeriodDetailsInteractor(zenveVioAppApiProvider.get());
    }

    /**
     * Static entry point that returns the factory through the Factory interface.
     */
    public static Factory<PeriodDetailsInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
        return new PeriodDetailsInteractor_Factory(zenveVioAppApiProvider);
    }
}
