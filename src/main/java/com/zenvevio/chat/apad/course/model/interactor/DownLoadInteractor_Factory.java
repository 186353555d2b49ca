/*
 * Supplies DownLoadInteractor instances for Dagger injection.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownLoadInteractor_Factory implements Factory<DownLoadInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public DownLoadInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  /**
   * Each call builds a fresh interactor with whatever API the provider returns at that moment.
   */
  @Override
  public DownLoadInteractor get() {
    return new DownLoadInteractor(zenveVioAppApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<DownLoadInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {
    return new DownLoadInteractor_Factory(zenveVioAppApiProvider);
  }
}
