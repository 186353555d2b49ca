/*
 * Supplies UserVipInteractor objects: create() always returns the one shared factory held in
 * INSTANCE, while get() builds a new interactor on every call.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.model.interactor;

import dagger.internal.Factory;

public final class UserVipInteractor_Factory implements Factory<UserVipInteractor> {
  private static final UserVipInteractor_Factory INSTANCE = new UserVipInteractor_Factory();

  @Override
  public UserVipInteractor get() {
    return new UserVipInteractor();
  }

  public static Factory<UserVipInteractor> create() {
    return INSTANCE;
  }
}
