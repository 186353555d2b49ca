/*
 * Dagger module that puts the exam-list view, captured when the module is built, into the graph
 * and binds the contract's Interactor type to the injected ExamListFrgInteractor, so the presenter
 * can receive both.
 */
package com.zenvevio.chat.apad.examination.di.module;

import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;
import com.zenvevio.chat.apad.examination.model.interactor.ExamListFrgInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class ExamListFrgModule {
    private ExamListFrgContract.View view;

    public ExamListFrgModule(ExamListFrgContract.View view) {
        this.view = view;
    }

    @Provides
    ExamListFrgContract.View provideView() {
        return view;
    }

    @Provides
    ExamListFrgContract.Interactor provideModel(ExamListFrgInteractor model) {
        return model;
    }
}
