/*
 * Dagger factory exposing PeriodDetailsModule.provideView; DaggerPeriodDetailsComponent obtains it
 * through create() and keeps its result in DoubleCheck.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.di.module;

import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class PeriodDetailsModule_ProvideViewFactory implements Factory<PeriodDetailsContract.View> {
  private final PeriodDetailsModule module;

  public PeriodDetailsModule_ProvideViewFactory(PeriodDetailsModule module) {
    this.module = module;
  }

  /**
   * A module built with a null view makes this throw NullPointerException carrying the message
   * below, on first use.
   */
  @Override
  public PeriodDetailsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PeriodDetailsContract.View> create(PeriodDetailsModule module) {
    return new PeriodDetailsModule_ProvideViewFactory(module);
  }
}
