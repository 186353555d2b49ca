/*
 * Dagger factory for PublicLessonPresenter. Every get() builds a new presenter from whatever view
 * and interactor the two providers return at that moment, so nothing is cached between calls.
 */
package com.zenvevio.chat.apad.publiclesson.presenter;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicLessonPresenter_Factory implements Factory<PublicLessonPresenter> {
    private final Provider<PublicLessonContract.View> viewProvider;
    private final Provider<PublicLessonContract.Interactor> interactorProvider;

    public PublicLessonPresenter_Factory(Provider<PublicLessonContract.View> viewProvider, Provider<PublicLessonContract.Interactor> interactorProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PublicLessonPresenter get() {
        // The providers are asked at call time, not when the factory is built.
        return new PublicLessonPresenter(viewProvider.get(), interactorProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, typed as the Factory interface.
     */
    public static Factory<PublicLessonPresenter> create(Provider<PublicLessonContract.View> viewProvider, Provider<PublicLessonContract.Interactor> interactorProvider) {
        return new PublicLessonPresenter_Factory(viewProvider, interactorProvider);
    }

}
