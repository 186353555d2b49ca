package com.zenvevio.chat.apad.usercenter.periodvip.di.module;

import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class UserVipModule_ProvideViewFactory implements Factory<UserVipContract.View> {
  private final UserVipModule module;

  public UserVipModule_ProvideViewFactory(UserVipModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public UserVipContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserVipContract.View> create(UserVipModule module) {
    return new UserVipModule_ProvideViewFactory(module);
  }
}
