package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.DownLoadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class DownLoadModule_ProvideViewFactory implements Factory<DownLoadContract.View> {
  private final DownLoadModule module;

  public DownLoadModule_ProvideViewFactory(DownLoadModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public DownLoadContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownLoadContract.View> create(DownLoadModule module) {
    return new DownLoadModule_ProvideViewFactory(module);
  }
}
