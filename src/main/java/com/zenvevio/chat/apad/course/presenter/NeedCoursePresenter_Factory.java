/*
 * Dagger factory that builds a new NeedCoursePresenter on every get() call, taking the view and
 * interactor from the two stored providers at that moment rather than when the factory is
 * constructed.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.NeedCourseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedCoursePresenter_Factory implements Factory<NeedCoursePresenter> {
  private final Provider<NeedCourseContract.View> viewProvider;

  private final Provider<NeedCourseContract.Interactor> interactorProvider;

  public NeedCoursePresenter_Factory(
      Provider<NeedCourseContract.View> viewProvider,
      Provider<NeedCourseContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NeedCoursePresenter get() {
    return new NeedCoursePresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory; no presenter is created
   * until get() is called.
   */
  public static Factory<NeedCoursePresenter> create(
      Provider<NeedCourseContract.View> viewProvider,
      Provider<NeedCourseContract.Interactor> interactorProvider) {
    return new NeedCoursePresenter_Factory(viewProvider, interactorProvider);
  }
}
