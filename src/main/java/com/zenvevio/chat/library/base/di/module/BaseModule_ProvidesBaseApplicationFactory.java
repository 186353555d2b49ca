/*
 * Provider that reads the application from a BaseModule on each get.
 */
package com.zenvevio.chat.library.base.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvidesBaseApplicationFactory
    implements Factory<Application> {
  private final BaseModule module;

  public BaseModule_ProvidesBaseApplicationFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A null application from the module fails here with a NullPointerException carrying this
    // message, instead of passing into the graph.
    return Preconditions.checkNotNull(
        module.providesBaseApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(BaseModule module) {
    return new BaseModule_ProvidesBaseApplicationFactory(module);
  }
}
