/*
 * Dagger module for the update-password screen: it returns the view it was built with, and binds
 * the Interactor contract to an UpdatePasswordInteractor taken from the graph.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.di.module;

import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;
import com.zenvevio.chat.apad.usercenter.updatepassword.model.interactor.UpdatePasswordInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdatePasswordModule {
    /**
     * Set once by the constructor and returned by every provideView call.
     */
    private UpdatePasswordContract.View view;

    public UpdatePasswordModule(UpdatePasswordContract.View view) {
        this.view = view;
    }

    @Provides
    UpdatePasswordContract.View provideView(){
        return view;
    }

    @Provides
    UpdatePasswordContract.Interactor provideModel(UpdatePasswordInteractor updatePasswordInteractor){
        return updatePasswordInteractor;
    }
}
