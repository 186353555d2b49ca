/*
 * Dagger factory that constructs a new CourseManagerPresenter on every get(), pulling the view and
 * the interactor from their providers at that moment. When these providers are backed by
 * CourseManagerModule, the view is the instance fixed in the module's constructor and the
 * interactor is whatever provideModel returns.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.presenter;

import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseManagerPresenter_Factory implements Factory<CourseManagerPresenter> {
  private final Provider<CourseManagerContract.View> viewProvider;

  private final Provider<CourseManagerContract.Interactor> interactorProvider;

  public CourseManagerPresenter_Factory(
      Provider<CourseManagerContract.View> viewProvider,
      Provider<CourseManagerContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CourseManagerPresenter get() {
    return new CourseManagerPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Only stores the providers; nothing is obtained from them until get() is called.
   */
  public static Factory<CourseManagerPresenter> create(
      Provider<CourseManagerContract.View> viewProvider,
      Provider<CourseManagerContract.Interactor> interactorProvider) {
    return new CourseManagerPresenter_Factory(viewProvider, interactorProvider);
  }
}
