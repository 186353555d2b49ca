/*
 * Adapts HomeNewsSideModule.provideView to Dagger's Factory interface, so the contract View can be
 * injected where requested.
 */
package com.zenvevio.chat.apad.home.di.module;

import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class HomeNewsSideModule_ProvideViewFactory implements Factory<HomeNewsSideContract.View> {
  private final HomeNewsSideModule module;

  public HomeNewsSideModule_ProvideViewFactory(HomeNewsSideModule module) {
    this.module = module;
  }

  @Override
  public HomeNewsSideContract.View get() {
    // If the module was built with a null view, every get() throws NullPointerException here
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeNewsSideContract.View> create(HomeNewsSideModule module) {
    return new HomeNewsSideModule_ProvideViewFactory(module);
  }
}
