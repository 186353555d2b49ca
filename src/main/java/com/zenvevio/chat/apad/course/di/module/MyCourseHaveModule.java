/*
 * Dagger module for the my-course-have screen. It holds the view from its constructor for
 * provideView. provideModel binds MyCourseHaveInteractor to the contract's Interactor, which
 * DaggerMyCourseHaveComponent uses.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseHaveInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCourseHaveModule {

    private MyCourseHaveContract.View view;

    public MyCourseHaveModule(MyCourseHaveContract.View view) {
        this.view = view;
    }

    @Provides
    MyCourseHaveContract.View provideView(){
        return  view;
    }

    @Provides
    MyCourseHaveContract.Interactor provideModel(MyCourseHaveInteractor interactor){
        return interactor;
    }
}
