/*
 * provideView and provideModel pass their objects through unchanged. A null view is stored without
 * complaint and fails with NullPointerException only when
 * HomeWorkListActivityModule_ProvideViewFactory calls provideView. The interactor parameter is
 * filled from the component's cached interactor provider.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.di.module;

import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.model.interactor.HomeWorkListActivityInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds HomeWorkListActivityInteractor as the contract's Interactor.
 */
@Module
public class HomeWorkListActivityModule {

    private HomeWorkListActivityContract.View view;

    public HomeWorkListActivityModule(HomeWorkListActivityContract.View view) {
        this.view = view;
    }

    @Provides
    HomeWorkListActivityContract.View provideView() {
        return view;
    }

    @Provides
    HomeWorkListActivityContract.Interactor provideModel(HomeWorkListActivityInteractor interactor) {
        return interactor;
    }
}
