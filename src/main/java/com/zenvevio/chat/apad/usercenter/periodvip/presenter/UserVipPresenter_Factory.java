/*
 * Builds UserVipPresenter objects from a view provider and an interactor provider. Every get()
 * reads both providers and constructs a new presenter, so nothing is cached here.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.presenter;

import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVipPresenter_Factory implements Factory<UserVipPresenter> {
  private final Provider<UserVipContract.View> viewProvider;

  private final Provider<UserVipContract.Interactor> interactorProvider;

  public UserVipPresenter_Factory(
      Provider<UserVipContract.View> viewProvider,
      Provider<UserVipContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserVipPresenter get() {
    // Argument order matters: the view comes first and the interactor second, matching the
    // presenter constructor.
    return new UserVipPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it keeps the two providers for later
   * get() calls.
   */
  public static Factory<UserVipPresenter> create(
      Provider<UserVipContract.View> viewProvider,
      Provider<UserVipContract.Interactor> interactorProvider) {
    return new UserVipPresenter_Factory(viewProvider, interactorProvider);
  }
}
