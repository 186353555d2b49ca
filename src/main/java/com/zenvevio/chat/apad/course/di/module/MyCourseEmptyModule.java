/*
 * Dagger module for the empty my-course screen. The view passed in is stored once and returned
 * unchanged by provideView. provideModel presents the concrete MyCourseEmptyInteractor as the
 * contract's Interactor.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseEmptyInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCourseEmptyModule {

    private MyCourseEmptyContract.View view;

    public MyCourseEmptyModule(MyCourseEmptyContract.View view) {
        this.view = view;
    }

    @Provides
    MyCourseEmptyContract.View provideView(){
        return  view;
    }

    @Provides
    MyCourseEmptyContract.Interactor provideModel(MyCourseEmptyInteractor interactor){
        return interactor;
    }
}
