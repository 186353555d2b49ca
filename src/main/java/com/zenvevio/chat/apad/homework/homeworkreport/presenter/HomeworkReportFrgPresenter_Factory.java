/*
 * Builds HomeworkReportFrgPresenter instances for Dagger from two providers, one for the view and
 * one for the interactor. Each get() takes a value from both providers, view first, and constructs
 * a new presenter. Whether the view or interactor is shared between presenters therefore depends
 * only on the providers passed to create() or the constructor.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.presenter;

import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkReportFrgPresenter_Factory implements Factory<HomeworkReportFrgPresenter> {

    private final Provider<HomeworkReportFrgContract.View> viewProvider;
    private final Provider<HomeworkReportFrgContract.Interactor> interactorProvider;

    public HomeworkReportFrgPresenter_Factory(Provider<HomeworkReportFrgContract.View> viewProvider,
                                              Provider<HomeworkReportFrgContract.Interactor> interactorProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public HomeworkReportFrgPresenter get() {
        return new HomeworkReportFrgPresenter(viewProvider.get(), interactorProvider.get());
    }

    public static Factory<HomeworkReportFrgPresenter> create(
            Provider<HomeworkReportFrgContract.View> viewProvider,
            Provider<HomeworkReportFrgContract.Interactor> interactorProvider) {
        return new HomeworkReportFrgPresenter_Factory(viewProvider, interactorProvider);
    }
}
