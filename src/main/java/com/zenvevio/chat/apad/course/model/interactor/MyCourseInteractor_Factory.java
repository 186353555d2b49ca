/*
 * Supplies MyCourseInteractor instances. Each get() asks the provider for a ZenveVioAppApi and
 * constructs a new interactor, so this class caches no instance.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseInteractor_Factory implements Factory<MyCourseInteractor> {
    private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

    public MyCourseInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
        this.zenveVioAppApiProvider = zenveVioAppApiProvider;
    }

    @Override
    public MyCourseInteractor get() {
        return new MyCourseInteractor(zenveVioAppApiProvider.get());
    }

    /**
     * Static entry point that wraps a provider in a new factory.
     */
    public static Factory<MyCourseInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
        return new MyCourseInteractor_Factory(zenveVioAppApiProvider);
    }
}
