/*
 * Provides PublicLessonDetailPresenter instances to dependency injection. Each get call reads the
 * view and the interactor from their Providers at that moment and builds a new presenter from
 * them. The view is passed first, following the constructor's order.
 */
package com.zenvevio.chat.apad.publiclesson.presenter;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicLessonDetailPresenter_Factory
    implements Factory<PublicLessonDetailPresenter> {
  /**
   * Both providers are stored unresolved, and nothing is fetched until get runs.
   */
  private final Provider<PublicLessonDetailContract.View> viewProvider;

  private final Provider<PublicLessonDetailContract.Interactor> interactorProvider;

  public PublicLessonDetailPresenter_Factory(
      Provider<PublicLessonDetailContract.View> viewProvider,
      Provider<PublicLessonDetailContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PublicLessonDetailPresenter get() {
    return new PublicLessonDetailPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * A static creator with the same effect as the constructor, returned as the Factory interface.
   */
  public static Factory<PublicLessonDetailPresenter> create(
      Provider<PublicLessonDetailContract.View> viewProvider,
      Provider<PublicLessonDetailContract.Interactor> interactorProvider) {
    return new PublicLessonDetailPresenter_Factory(viewProvider, interactorProvider);
  }
}
