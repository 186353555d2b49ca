/*
 * Dagger Factory that builds a new TaskCenterInteractor on every get(), taking the API from its
 * provider each time; it keeps no instance, so any reuse is up to the caller.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCenterInteractor_Factory implements Factory<TaskCenterInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public TaskCenterInteractor_Factory(final Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public TaskCenterInteractor get() {
    return new TaskCenterInteractor(this.zenveVioAppApiProvider.get());
  }

  public static Factory<TaskCenterInteractor> create(final Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new TaskCenterInteractor_Factory(zenveVioAppApiProvider);
  }
}
