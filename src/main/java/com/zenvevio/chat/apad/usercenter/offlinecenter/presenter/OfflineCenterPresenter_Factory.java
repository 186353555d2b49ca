/*
 * Dagger factory that builds an OfflineCenterPresenter from a view and an interactor. Each `get()`
 * pulls fresh values from the two providers and returns a new presenter, and `create` wraps the
 * providers.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.presenter;

import com.zenvevio.chat.apad.course.contract.DownLoadContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineCenterPresenter_Factory implements Factory<OfflineCenterPresenter> {
    private final Provider<DownLoadContract.View> viewProvider;

    private final Provider<DownLoadContract.Interactor> InteractorProvider;

    public OfflineCenterPresenter_Factory(Provider<DownLoadContract.View> viewProvider, Provider<DownLoadContract.Interactor> InteractorProvider) {
        this.viewProvider = viewProvider;
        this.InteractorProvider = InteractorProvider;
    }

    @Override
    public OfflineCenterPresenter get() {
        // No caching: each call gives a separate presenter instance.
        return new OfflineCenterPresenter(viewProvider.get(), InteractorProvider.get());
    }

    public static Factory<OfflineCenterPresenter> create(Provider<DownLoadContract.View> viewProvider, Provider<DownLoadContract.Interactor> InteractorProvider) {
        return new OfflineCenterPresenter_Factory(viewProvider, InteractorProvider);
    }
}
