/*
 * Supplies MyCourseHavePresenter instances through Dagger's Factory interface. It holds the view
 * and interactor providers passed at construction. Each get() call reads both providers and builds
 * a separate new presenter, and the static create() method does nothing more than call the
 * constructor.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseHavePresenter_Factory implements Factory<MyCourseHavePresenter> {
  private final Provider<MyCourseHaveContract.View> viewProvider;

  private final Provider<MyCourseHaveContract.Interactor> interactorProvider;

  public MyCourseHavePresenter_Factory(
      Provider<MyCourseHaveContract.View> viewProvider,
      Provider<MyCourseHaveContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseHavePresenter get() {
    return new MyCourseHavePresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<MyCourseHavePresenter> create(
      Provider<MyCourseHaveContract.View> viewProvider,
      Provider<MyCourseHaveContract.Interactor> interactorProvider) {
    return new MyCourseHavePresenter_Factory(viewProvider, interactorProvider);
  }
}
