/*
 * Builds an interactor for Dagger by pulling the API client from its provider on each get() call.
 * The component wraps this factory in DoubleCheck, so in practice one interactor is created per
 * component.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkDoExerciseInteractor_Factory
    implements Factory<HomeworkDoExerciseInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public HomeworkDoExerciseInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public HomeworkDoExerciseInteractor get() {
    // Creates a new instance on every call; caching is left to the caller.
    return new HomeworkDoExerciseInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<HomeworkDoExerciseInteractor> create(
      Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new HomeworkDoExerciseInteractor_Factory(zenveVioAppApiProvider);
  }
}
