/*
 * Dagger factory that builds a new PeriodDetailsPresenter on every get(). It pulls a fresh view
 * and interactor from the two providers each time.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.presenter;

import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodDetailsPresenter_Factory implements Factory<PeriodDetailsPresenter> {
    private final Provider<PeriodDetailsContract.View> viewProvider;
    private final Provider<PeriodDetailsContract.Interactor> interactorProvider;

    public PeriodDetailsPresenter_Factory(Provider<PeriodDetailsContract.View> viewProvider, Provider<PeriodDetailsContract.Interactor> interactorProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PeriodDetailsPresenter get() {
        // Both providers are read at call time, so each presenter gets whatever view and
        // interactor the providers currently supply.
        return new PeriodDetailsPresenter(viewProvider.get(), interactorProvider.get());
    }

    /**
     * Static entry point that returns the factory through the Factory interface.
     */
    public static Factory<PeriodDetailsPresenter> create(Provider<PeriodDetailsContract.View> viewProvider, Provider<PeriodDetailsContract.Interactor> interactorProvider) {
        return new PeriodDetailsPresenter_Factory(viewProvider, interactorProvider);
    }
}
