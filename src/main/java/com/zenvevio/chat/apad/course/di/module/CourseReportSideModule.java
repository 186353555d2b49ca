/*
 * Dagger module for the course report side. It stores the view passed to its constructor and hands
 * that same object out from provideView. provideModel binds the contract's Interactor to the
 * concrete CourseReportSideInteractor that Dagger supplies.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;
import com.zenvevio.chat.apad.course.model.interactor.CourseReportSideInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseReportSideModule {

    private CourseReportSideContract.View view;

    public CourseReportSideModule(CourseReportSideContract.View view) {
        this.view = view;
    }

    @Provides
    CourseReportSideContract.View provideView(){
        return view;
    }

    @Provides
    CourseReportSideContract.Interactor provideModel(CourseReportSideInteractor interactor){
        return interactor;
    }
}
