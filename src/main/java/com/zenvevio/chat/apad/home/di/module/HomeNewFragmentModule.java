/*
 * Supplies the home fragment's contract bindings to Dagger. The View binding is exactly the object
 * passed to the constructor, so serving a different view takes a new module instance. The
 * Interactor binding is the HomeNewInteractor that Dagger passes in, upcast to the contract type.
 */
package com.zenvevio.chat.apad.home.di.module;

import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds HomeNewInteractor as the contract's Interactor.
 */
@Module
public class HomeNewFragmentModule {

    private HomeNewFragmentContract.View view;

    public HomeNewFragmentModule(HomeNewFragmentContract.View view) {
        this.view = view;
    }

    @Provides
    HomeNewFragmentContract.View provideView() {
        return view;
    }

    @Provides
    HomeNewFragmentContract.Interactor provideModel(HomeNewInteractor interactor) {
        return interactor;
    }
}
