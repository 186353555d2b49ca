/*
 * Builds CourseReportSidePresenter instances. Each get() draws a view and an interactor from their
 * providers and constructs a new presenter, so two calls give two presenters. create wraps the two
 * providers in a new factory.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseReportSidePresenter_Factory implements Factory<CourseReportSidePresenter> {
    private final Provider<CourseReportSideContract.View> viewProvider;

    private final Provider<CourseReportSideContract.Interactor> interactorProvider;

    public CourseReportSidePresenter_Factory(
            Provider<CourseReportSideContract.View> viewProvider,
            Provider<CourseReportSideContract.Interactor> interactorProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public CourseReportSidePresenter get() {
        // The providers are read on each get() rather than in the constructor, so nothing is
        // resolved until a presenter is requested. The view goes first and the interactor second,
        // matching the constructor.
        return new CourseReportSidePresenter(
                viewProvider.get(),
                interactorProvider.get());
    }

    public static Factory<CourseReportSidePresenter> create(
            Provider<CourseReportSideContract.View> viewProvider,
            Provider<CourseReportSideContract.Interactor> interactorProvider) {
        return new CourseReportSidePresenter_Factory(viewProvider, interactorProvider);
    }
}
