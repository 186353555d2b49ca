/*
 * Dagger factory that builds a new CourseManagerInteractor on every get(), taking the
 * ZenveVioAppApi from its provider at that moment. It can serve as the CourseManagerInteractor
 * provider that CourseManagerModule_ProvideModelFactory takes.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseManagerInteractor_Factory implements Factory<CourseManagerInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public CourseManagerInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public CourseManagerInteractor get() {
    return new CourseManagerInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<CourseManagerInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new CourseManagerInteractor_Factory(zenveVioAppApiProvider);
  }
}
