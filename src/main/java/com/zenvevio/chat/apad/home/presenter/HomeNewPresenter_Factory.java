/*
 * Dagger factory that builds a HomeNewPresenter from a view provider and an interactor provider.
 * The static create method wraps the two providers, and get asks both of them for a value each
 * time it is called.
 */
package com.zenvevio.chat.apad.home.presenter;

import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewPresenter_Factory implements Factory<HomeNewPresenter> {
    private final Provider<HomeNewFragmentContract.View> viewProvider;

    private final Provider<HomeNewFragmentContract.Interactor> interactorProvider;

    public HomeNewPresenter_Factory(
            Provider<HomeNewFragmentContract.View> viewProvider,
            Provider<HomeNewFragmentContract.Interactor> interactorProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Each call builds a new presenter, so no instance is cached here.
     */
    @Override
    public HomeNewPresenter get() {
        return new HomeNewPresenter(
                viewProvider.get(), interactorProvider.get());
    }

    public static Factory<HomeNewPresenter> create(
            Provider<HomeNewFragmentContract.View> viewProvider,
            Provider<HomeNewFragmentContract.Interactor> interactorProvider) {
        return new HomeNewPresenter_Factory(viewProvider, interactorProvider);
    }
}
