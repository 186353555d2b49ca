/*
 * Builds HomeworkReportFrgInteractor instances for Dagger. Each get() asks the held Provider for a
 * ZenveVioAppApi and wraps it in a new interactor, so nothing is cached here. create() only wraps
 * the given provider in a new factory.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkReportFrgInteractor_Factory implements Factory<HomeworkReportFrgInteractor> {

    private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

    public HomeworkReportFrgInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
        this.zenveVioAppApiProvider = zenveVioAppApiProvider;
    }

    @Override
    public HomeworkReportFrgInteractor get() {
        return new HomeworkReportFrgInteractor(zenveVioAppApiProvider.get());
    }

    public static Factory<HomeworkReportFrgInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
        return new HomeworkReportFrgInteractor_Factory(zenveVioAppApiProvider);
    }
}
