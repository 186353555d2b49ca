/*
 * Dagger module read by DaggerPeriodDetailsComponent through its two generated factories, each
 * wrapped in DoubleCheck, so both methods run at most once per component.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.di.module;

import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.interactor.PeriodDetailsInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds PeriodDetailsInteractor as the contract's Interactor.
 */
@Module
public class PeriodDetailsModule {

    /**
     * Returned as given; a null view fails only when the view factory's get() runs.
     */
    private PeriodDetailsContract.View view;

    public PeriodDetailsModule(PeriodDetailsContract.View view) {
        this.view = view;
    }

    @Provides
    PeriodDetailsContract.View provideView() {
        return view;
    }

    @Provides
    PeriodDetailsContract.Interactor provideModel(PeriodDetailsInteractor interactor) {
        return interactor;
    }
}
