/*
 * Supplies MyCourseEmptyInteractor instances for Dagger injection.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseEmptyInteractor_Factory implements Factory<MyCourseEmptyInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public MyCourseEmptyInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  /**
   * Each call builds a fresh interactor around the API the provider returns at that moment.
   */
  @Override
  public MyCourseEmptyInteractor get() {
    return new MyCourseEmptyInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<MyCourseEmptyInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new MyCourseEmptyInteractor_Factory(zenveVioAppApiProvider);
  }
}
