/*
 * Builds HomeworkChapterInteractor instances for Dagger by pulling the API client from a Provider
 * each time get is called.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkChapterInteractor_Factory implements Factory<HomeworkChapterInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public HomeworkChapterInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public HomeworkChapterInteractor get() {
    // A new interactor is built on every call, and the API is resolved at that moment rather than
    // when the factory is built.
    return new HomeworkChapterInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<HomeworkChapterInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new HomeworkChapterInteractor_Factory(zenveVioAppApiProvider);
  }
}
