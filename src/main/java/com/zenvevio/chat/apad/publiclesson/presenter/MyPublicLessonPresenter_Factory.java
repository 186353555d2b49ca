/*
 * Creates MyPublicLessonPresenter instances for dependency injection from a view and an interactor
 * drawn from two Providers. Each get call asks both providers again and builds a new presenter,
 * passing the view first to match the constructor's order.
 */
package com.zenvevio.chat.apad.publiclesson.presenter;

import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPublicLessonPresenter_Factory implements Factory<MyPublicLessonPresenter> {
  private final Provider<MyPublicLessonContract.View> viewProvider;

  private final Provider<MyPublicLessonContract.Interactor> interactorProvider;

  public MyPublicLessonPresenter_Factory(
      Provider<MyPublicLessonContract.View> viewProvider,
      Provider<MyPublicLessonContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyPublicLessonPresenter get() {
    return new MyPublicLessonPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * A static creator with the same result as the constructor, typed as Factory.
   */
  public static Factory<MyPublicLessonPresenter> create(
      Provider<MyPublicLessonContract.View> viewProvider,
      Provider<MyPublicLessonContract.Interactor> interactorProvider) {
    return new MyPublicLessonPresenter_Factory(viewProvider, interactorProvider);
  }
}
