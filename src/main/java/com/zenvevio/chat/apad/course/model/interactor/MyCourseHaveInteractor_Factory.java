/*
 * Supplies MyCourseHaveInteractor instances for Dagger injection.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseHaveInteractor_Factory implements Factory<MyCourseHaveInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public MyCourseHaveInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  /**
   * Each call builds a new interactor with the API the provider returns at that moment; the
   * inherited request methods do not use it.
   */
  @Override
  public MyCourseHaveInteractor get() {
    return new MyCourseHaveInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<MyCourseHaveInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new MyCourseHaveInteractor_Factory(zenveVioAppApiProvider);
  }
}
