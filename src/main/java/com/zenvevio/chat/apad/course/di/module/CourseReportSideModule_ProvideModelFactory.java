/*
 * Dagger factory for the report-side Interactor binding. It keeps the module and a provider of the
 * concrete interactor. Each get() asks that provider for an interactor and runs it through the
 * module's provideModel. No caching happens here; a caller that wants one instance must wrap the
 * factory, for example in DoubleCheck.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;
import com.zenvevio.chat.apad.course.model.interactor.CourseReportSideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseReportSideModule_ProvideModelFactory
    implements Factory<CourseReportSideContract.Interactor> {
  private final CourseReportSideModule module;

  private final Provider<CourseReportSideInteractor> interactorProvider;

  public CourseReportSideModule_ProvideModelFactory(
      CourseReportSideModule module, Provider<CourseReportSideInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CourseReportSideContract.Interactor get() {
    // A null result from provideModel becomes NullPointerException here, so consumers never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseReportSideContract.Interactor> create(
      CourseReportSideModule module, Provider<CourseReportSideInteractor> interactorProvider) {
    return new CourseReportSideModule_ProvideModelFactory(module, interactorProvider);
  }
}
