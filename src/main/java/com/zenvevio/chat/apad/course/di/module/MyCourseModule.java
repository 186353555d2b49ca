/*
 * Dagger module for the my-course screen. The view given at construction is stored and returned by
 * provideView. provideModel exposes MyCourseInteractor as the contract's Interactor type.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCourseModule {

    private MyCourseContract.View view;

    public MyCourseModule(MyCourseContract.View view) {
        this.view = view;
    }

    @Provides
    MyCourseContract.View provideView(){
        return  view;
    }

    @Provides
    MyCourseContract.Interactor provideModel(MyCourseInteractor interactor){
        return interactor;
    }
}
