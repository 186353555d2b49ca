/*
 * Dagger module for the VIP screen: it hands out the fragment passed to its constructor as the
 * View and binds the Interactor contract to UserVipInteractor.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.di.module;

import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;
import com.zenvevio.chat.apad.usercenter.periodvip.model.interactor.UserVipInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class UserVipModule {
    private UserVipContract.View view;

        /**
         * The fragment passes itself here, so the presenter built from this module reports back to
         * that one fragment instance.
         */
        public UserVipModule(UserVipContract.View view){
        this.view = view;
    }

    @Provides
    UserVipContract.View provideView(){
        return view;
    }

    @Provides
    UserVipContract.Interactor provideModel(UserVipInteractor interactor){
        return interactor;
    }
}
