/*
 * Supplies NeedCourseInteractor instances. On every get() it pulls a value from both providers and
 * passes them to the constructor, app API first and chat API second. Whether instances are shared
 * therefore depends only on how the providers themselves are scoped.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedCourseInteractor_Factory implements Factory<NeedCourseInteractor> {
    private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private final Provider<ZenveVioChatApi> zenveVioChatApiProvider;

    public NeedCourseInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider, Provider<ZenveVioChatApi> zenveVioChatApiProvider) {
        this.zenveVioAppApiProvider = zenveVioAppApiProvider;
        this.zenveVioChatApiProvider = zenveVioChatApiProvider;
    }

    @Override
    public NeedCourseInteractor get() {
        // The argument order must match the constructor, with ZenveVioAppApi before
        // ZenveVioChatApi.
        return new NeedCourseInteractor(zenveVioAppApiProvider.get(), zenveVioChatApiProvider.get());
    }

    /**
     * Static entry point that wraps the two providers, in constructor order, in a new factory.
     */
    public static Factory<NeedCourseInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider, Provider<ZenveVioChatApi> zenveVioChatApiProvider) {
        return new NeedCourseInteractor_Factory(zenveVioAppApiProvider, zenveVioChatApiProvider);
    }
}
