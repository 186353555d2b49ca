/*
 * Supplies CourseReportSideInteractor instances for Dagger injection.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseReportSideInteractor_Factory implements Factory<CourseReportSideInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public CourseReportSideInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  /**
   * Builds a new interactor on every call and asks the provider for the API each time; whether
   * that API instance is shared depends on the provider.
   */
  @Override
  public CourseReportSideInteractor get() {
    return new CourseReportSideInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<CourseReportSideInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new CourseReportSideInteractor_Factory(zenveVioAppApiProvider);
  }
}
