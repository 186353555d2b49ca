/*
 * Supplies MyCourseAllInteractor instances for Dagger injection.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseAllInteractor_Factory implements Factory<MyCourseAllInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public MyCourseAllInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  /**
   * Each call builds a new interactor. The API comes from the provider at that moment, and the
   * inherited course-entry methods do not use it.
   */
  @Override
  public MyCourseAllInteractor get() {
    return new MyCourseAllInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<MyCourseAllInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new MyCourseAllInteractor_Factory(zenveVioAppApiProvider);
  }
}
