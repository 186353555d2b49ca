/*
 * Supplies the two contract bindings the component needs; DaggerHomeworkChapterComponent calls
 * these methods through the generated factories.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.di.module;

import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.interactor.HomeworkChapterInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view given at construction and binds HomeworkChapterInteractor as the contract's Interactor.
 */
@Module
public class HomeworkChapterModule {

    /**
     * A null view is accepted here but makes the view factory throw on its first get().
     */
    private HomeworkChapterContract.View view;

    public HomeworkChapterModule(HomeworkChapterContract.View view) {
        this.view = view;
    }

    @Provides
    HomeworkChapterContract.View provideView() {
        return view;
    }

    /**
     * Returns the interactor it receives, so the Interactor binding and the concrete class share
     * one object.
     */
    @Provides
    HomeworkChapterContract.Interactor provideModel(HomeworkChapterInteractor interactor) {
        return interactor;
    }
}
