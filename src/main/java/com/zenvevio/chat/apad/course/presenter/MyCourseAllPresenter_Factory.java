/*
 * Supplies MyCourseAllPresenter instances through Dagger's Factory interface. The view and
 * interactor providers are kept from construction. Each get() asks both providers for their
 * current values and builds a new presenter, and the static create() only wraps the constructor.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseAllPresenter_Factory implements Factory<MyCourseAllPresenter> {
  private final Provider<MyCourseAllContract.View> viewProvider;

  private final Provider<MyCourseAllContract.Interactor> interactorProvider;

  public MyCourseAllPresenter_Factory(
      Provider<MyCourseAllContract.View> viewProvider,
      Provider<MyCourseAllContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseAllPresenter get() {
    return new MyCourseAllPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<MyCourseAllPresenter> create(
      Provider<MyCourseAllContract.View> viewProvider,
      Provider<MyCourseAllContract.Interactor> interactorProvider) {
    return new MyCourseAllPresenter_Factory(viewProvider, interactorProvider);
  }
}
