/*
 * Supplies PublicLessonDetailInteractor instances to dependency injection. Each get call asks the
 * stored Provider for the API and wraps it in a new interactor.
 */
package com.zenvevio.chat.apad.publiclesson.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicLessonDetailInteractor_Factory
    implements Factory<PublicLessonDetailInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public PublicLessonDetailInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public PublicLessonDetailInteractor get() {
    return new PublicLessonDetailInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * A static creator with the same effect as the constructor, typed as the Factory interface.
   */
  public static Factory<PublicLessonDetailInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new PublicLessonDetailInteractor_Factory(zenveVioAppApiProvider);
  }
}
