/*
 * Dagger module for the need-course screen. It stores the view for provideView and binds
 * NeedCourseInteractor to the contract's Interactor in provideModel. DaggerNeedCourseComponent
 * creates providers from this module for both the view and the model.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.NeedCourseContract;
import com.zenvevio.chat.apad.course.model.interactor.NeedCourseInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class NeedCourseModule {

    private NeedCourseContract.View view;

    public NeedCourseModule(NeedCourseContract.View view) {
        this.view = view;
    }

    @Provides
    NeedCourseContract.View provideView(){
        return  view;
    }

    @Provides
    NeedCourseContract.Interactor provideModel(NeedCourseInteractor interactor){
        return interactor;
    }
}
