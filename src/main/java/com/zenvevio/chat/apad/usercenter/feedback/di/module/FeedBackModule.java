/*
 * Dagger module whose two @Provides methods are called by the ProvideView and ProvideModel
 * factories in this package.
 */
package com.zenvevio.chat.apad.usercenter.feedback.di.module;

import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;
import com.zenvevio.chat.apad.usercenter.feedback.model.interactor.FeedBackInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds FeedBackInteractor as the contract's Interactor.
 */
@Module
public class FeedBackModule {

    /**
     * Returned unchanged by provideView; a null here makes the view factory throw on get().
     */
    private FeedBackContract.View view;

    public FeedBackModule(FeedBackContract.View view) {
        this.view = view;
    }

    @Provides
    FeedBackContract.View provideView() {
        return view;
    }

    @Provides
    FeedBackContract.Interactor provideModel(FeedBackInteractor interactor) {
        return interactor;
    }
}
