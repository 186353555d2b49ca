/*
 * Turns UpdatePasswordModule.provideView() into a provider, which the password component wraps in
 * DoubleCheck so the module is asked only once.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.di.module;

import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class UpdatePasswordModule_ProvideViewFactory implements Factory<UpdatePasswordContract.View> {
  private final UpdatePasswordModule module;

  public UpdatePasswordModule_ProvideViewFactory(UpdatePasswordModule module) {
    this.module = module;
  }

  @Override
  public UpdatePasswordContract.View get() {
    // When the module yields null, NullPointerException is thrown here with this message, so the
    // presenter never gets a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called by the component with the module taken from its builder.
   */
  public static Factory<UpdatePasswordContract.View> create(UpdatePasswordModule module) {
    return new UpdatePasswordModule_ProvideViewFactory(module);
  }
}
