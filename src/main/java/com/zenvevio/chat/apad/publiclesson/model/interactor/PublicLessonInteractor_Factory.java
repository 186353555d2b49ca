/*
 * A dependency-injection factory that constructs a new PublicLessonInteractor on every get call,
 * taking the API from the stored Provider at that moment.
 */
package com.zenvevio.chat.apad.publiclesson.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicLessonInteractor_Factory implements Factory<PublicLessonInteractor> {
  /**
   * The provider is read once per get call, not when the factory is constructed.
   */
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public PublicLessonInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public PublicLessonInteractor get() {
    return new PublicLessonInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * A static creator matching the constructor, returned under the Factory interface.
   */
  public static Factory<PublicLessonInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new PublicLessonInteractor_Factory(zenveVioAppApiProvider);
  }
}
