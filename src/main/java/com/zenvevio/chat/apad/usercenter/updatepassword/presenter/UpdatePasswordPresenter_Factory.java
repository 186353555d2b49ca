/*
 * Dagger factory that builds a new UpdatePasswordPresenter on each get. It pulls the view and
 * Interactor from their providers at that moment, so every call also triggers a fresh Interactor
 * lookup.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.presenter;

import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordPresenter_Factory implements Factory<UpdatePasswordPresenter> {
  private final Provider<UpdatePasswordContract.View> viewProvider;

  private final Provider<UpdatePasswordContract.Interactor> interactorProvider;

  public UpdatePasswordPresenter_Factory(
      Provider<UpdatePasswordContract.View> viewProvider,
      Provider<UpdatePasswordContract.Interactor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UpdatePasswordPresenter get() {
    return new UpdatePasswordPresenter(viewProvider.get(), interactorProvider.get());
  }

  /**
   * Static shorthand for the constructor. Neither provider is called until get.
   */
  public static Factory<UpdatePasswordPresenter> create(
      Provider<UpdatePasswordContract.View> viewProvider,
      Provider<UpdatePasswordContract.Interactor> interactorProvider) {
    return new UpdatePasswordPresenter_Factory(viewProvider, interactorProvider);
  }
}
