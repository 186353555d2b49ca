/*
 * Supplies MyCourseEmptyPresenter instances through Dagger's Factory interface. It holds the view
 * and interactor providers given at construction. Every get() reads both providers and returns a
 * new presenter, so separate calls never share an instance, and create() is a static shortcut to
 * the constructor.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCourseEmptyPresenter_Factory implements Factory<MyCourseEmptyPresenter> {
  private final Provider<MyCourseEmptyContract.View> viewProvider;

  private final Provider<MyCourseEmptyContract.Interactor> interactorProvider;

  public MyCourseEmptyPresenter_Factory(
      Provider<MyCourseEmptyContract.View> viewProvider,
      Provider<MyCourseEmptyContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCourseEmptyPresenter get() {
    return new MyCourseEmptyPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<MyCourseEmptyPresenter> create(
      Provider<MyCourseEmptyContract.View> viewProvider,
      Provider<MyCourseEmptyContract.Interactor> interactorProvider) {
    return new MyCourseEmptyPresenter_Factory(viewProvider, interactorProvider);
  }
}
