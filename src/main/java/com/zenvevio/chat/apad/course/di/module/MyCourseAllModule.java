/*
 * Dagger module for the all-courses screen. It keeps the constructor's view and returns it from
 * provideView. provideModel binds MyCourseAllInteractor to the contract's Interactor interface.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseAllInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCourseAllModule {

    private MyCourseAllContract.View view;

    public MyCourseAllModule(MyCourseAllContract.View view) {
        this.view = view;
    }

    @Provides
    MyCourseAllContract.View provideView(){
        return  view;
    }

    @Provides
    MyCourseAllContract.Interactor provideModel(MyCourseAllInteractor interactor){
        return interactor;
    }
}
