/*
 * Supplies the course-manager screen's view and interactor to Dagger: the view is fixed once in
 * the constructor, while the interactor is the CourseManagerInteractor instance that Dagger builds
 * and passes in.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.di.module;

import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.interactor.CourseManagerInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseManagerModule {
    private CourseManagerContract.View view;

    public CourseManagerModule(CourseManagerContract.View view) {
        this.view = view;
    }


    @Provides
    CourseManagerContract.View provideView() {
        return view;
    }


    /**
     * Exposes the concrete interactor as the contract interface, so consumers depend only on
     * CourseManagerContract.Interactor.
     */
    @Provides
    CourseManagerContract.Interactor provideModel(CourseManagerInteractor model) {
        return model;
    }
}
