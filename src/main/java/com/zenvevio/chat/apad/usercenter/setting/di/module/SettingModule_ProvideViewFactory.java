/*
 * Adapts SettingModule.provideView() to a provider, which DaggerSettingComponent wraps in
 * DoubleCheck.
 */
package com.zenvevio.chat.apad.usercenter.setting.di.module;

import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class SettingModule_ProvideViewFactory implements Factory<SettingContract.View> {
  private final SettingModule module;

  public SettingModule_ProvideViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    // A null view throws NullPointerException here, before it can reach the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry the component uses to build this factory from the builder's module.
   */
  public static Factory<SettingContract.View> create(SettingModule module) {
    return new SettingModule_ProvideViewFactory(module);
  }
}
