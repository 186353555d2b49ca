/*
 * Supplies the news side screen's contract bindings to Dagger. The View binding is exactly the
 * object passed to the constructor, so serving a different view takes a new module instance. The
 * Interactor binding is the HomeNewsSideInteractor that Dagger passes in, upcast to the contract
 * type.
 */
package com.zenvevio.chat.apad.home.di.module;

import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewsSideInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds HomeNewsSideInteractor as the contract's Interactor.
 */
@Module
public class HomeNewsSideModule {

    private HomeNewsSideContract.View view;

    public HomeNewsSideModule(HomeNewsSideContract.View view) {
        this.view = view;
    }

    @Provides
    HomeNewsSideContract.View provideView() {
        return view;
    }

    @Provides
    HomeNewsSideContract.Interactor provideModel(HomeNewsSideInteractor interactor) {
        return interactor;
    }
}
