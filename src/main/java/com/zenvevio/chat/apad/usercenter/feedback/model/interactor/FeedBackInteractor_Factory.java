/*
 * Supplies FeedBackInteractor instances to Dagger: create wraps a provider of ZenveVioAppApi, and
 * each get builds a new interactor from a fresh provider.get() call.
 */
package com.zenvevio.chat.apad.usercenter.feedback.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackInteractor_Factory implements Factory<FeedBackInteractor> {
  private final Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  public FeedBackInteractor_Factory(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {  
    this.zenveVioAppApiProvider = zenveVioAppApiProvider;
  }

  @Override
  public FeedBackInteractor get() {  
    // Nothing is cached here, so each call to get yields a separate interactor.
    return new FeedBackInteractor(zenveVioAppApiProvider.get());
  }

  public static Factory<FeedBackInteractor> create(Provider<ZenveVioAppApi> zenveVioAppApiProvider) {  
    return new FeedBackInteractor_Factory(zenveVioAppApiProvider);
  }
}
