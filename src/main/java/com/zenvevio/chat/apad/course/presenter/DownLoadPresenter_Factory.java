/*
 * Supplies DownLoadPresenter instances through Dagger's Factory interface. The constructor stores
 * the view and interactor providers. Each get() call builds a new presenter from whatever the two
 * providers return at that moment, and create() is a static shortcut to the constructor.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.course.contract.DownLoadContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownLoadPresenter_Factory implements Factory<DownLoadPresenter> {
  private final Provider<DownLoadContract.View> viewProvider;

  private final Provider<DownLoadContract.Interactor> interactorProvider;

  public DownLoadPresenter_Factory(
      Provider<DownLoadContract.View> viewProvider,
      Provider<DownLoadContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DownLoadPresenter get() {
    return new DownLoadPresenter(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<DownLoadPresenter> create(
      Provider<DownLoadContract.View> viewProvider,
      Provider<DownLoadContract.Interactor> interactorProvider) {
    return new DownLoadPresenter_Factory(viewProvider, interactorProvider);
  }
}
