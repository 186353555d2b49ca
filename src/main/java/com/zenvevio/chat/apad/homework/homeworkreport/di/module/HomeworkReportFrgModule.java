/*
 * provideView and provideModel pass their objects through unchanged. A null view is stored without
 * complaint and fails with NullPointerException only when
 * HomeworkReportFrgModule_ProvideViewFactory calls provideView. The interactor parameter is filled
 * from the component's cached interactor provider.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.di.module;

import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;
import com.zenvevio.chat.apad.homework.homeworkreport.model.interactor.HomeworkReportFrgInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds HomeworkReportFrgInteractor as the contract's Interactor.
 */
@Module
public class HomeworkReportFrgModule {

    private HomeworkReportFrgContract.View view;

    public HomeworkReportFrgModule(HomeworkReportFrgContract.View view) {
        this.view = view;
    }

    @Provides
    HomeworkReportFrgContract.View provideView() {
        return view;
    }

    @Provides
    HomeworkReportFrgContract.Interactor provideModel(HomeworkReportFrgInteractor interactor) {
        return interactor;
    }
}
