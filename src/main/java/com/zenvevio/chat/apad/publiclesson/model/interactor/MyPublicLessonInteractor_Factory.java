/*
 * Builds a MyPublicLessonInteractor for dependency injection. Each get call reads the API from the
 * stored Provider at that moment, so every call yields a new instance around whatever API the
 * provider supplies.
 */
package com.zenvevio.chat.apad.publiclesson.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPublicLessonInteractor_Factory implements Factory<MyPublicLessonInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public MyPublicLessonInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public MyPublicLessonInteractor get() {
    return new MyPublicLessonInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * A static entry point with the same effect as the constructor, returning the factory as its
   * Factory interface.
   */
  public static Factory<MyPublicLessonInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new MyPublicLessonInteractor_Factory(zenveVioAppApiProvider);
  }
}
