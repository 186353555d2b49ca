/*
 * Dagger factory for the presenter: each get() pulls the view and interactor from their providers
 * at that moment and builds a new MyCoursePresenter, so instances are not shared.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.MyCourseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCoursePresenter_Factory implements Factory<MyCoursePresenter> {
  private final Provider<MyCourseContract.View> viewProvider;
  private final Provider<MyCourseContract.Interactor> interactorProvider;

  public MyCoursePresenter_Factory(Provider<MyCourseContract.View> viewProvider,
      Provider<MyCourseContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCoursePresenter get() {
    return new MyCoursePresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory; nothing is resolved until
   * get() is called.
   */
  public static Factory<MyCoursePresenter> create(Provider<MyCourseContract.View> viewProvider,
      Provider<MyCourseContract.Interactor> interactorProvider) {
    return new MyCoursePresenter_Factory(viewProvider, interactorProvider);
  }
}
