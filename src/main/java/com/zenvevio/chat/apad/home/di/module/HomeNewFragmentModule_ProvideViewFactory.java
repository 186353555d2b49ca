/*
 * Adapts HomeNewFragmentModule.provideView to Dagger's Factory interface, so the contract View can
 * be injected wherever it is requested.
 */
package com.zenvevio.chat.apad.home.di.module;

import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class HomeNewFragmentModule_ProvideViewFactory implements Factory<HomeNewFragmentContract.View> {
  private final HomeNewFragmentModule module;

  public HomeNewFragmentModule_ProvideViewFactory(HomeNewFragmentModule module) {
    this.module = module;
  }

  @Override
  public HomeNewFragmentContract.View get() {
    // If the module was built with a null view, every get() throws NullPointerException here
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeNewFragmentContract.View> create(HomeNewFragmentModule module) {
    return new HomeNewFragmentModule_ProvideViewFactory(module);
  }
}
