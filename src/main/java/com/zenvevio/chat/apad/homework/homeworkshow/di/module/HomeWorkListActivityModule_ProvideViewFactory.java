/*
 * Adapts the module's provideView to a Factory so the component can treat the view like any other
 * dependency; create only wraps the module, and DaggerHomeWorkListActivityComponent adds
 * DoubleCheck on top.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.di.module;

import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class HomeWorkListActivityModule_ProvideViewFactory implements Factory<HomeWorkListActivityContract.View> {
  private final HomeWorkListActivityModule module;

  public HomeWorkListActivityModule_ProvideViewFactory(HomeWorkListActivityModule module) {
    this.module = module;
  }

  @Override
  public HomeWorkListActivityContract.View get() {
    // A null view throws NullPointerException with this message when get() is first called.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeWorkListActivityContract.View> create(HomeWorkListActivityModule module) {
    return new HomeWorkListActivityModule_ProvideViewFactory(module);
  }
}
