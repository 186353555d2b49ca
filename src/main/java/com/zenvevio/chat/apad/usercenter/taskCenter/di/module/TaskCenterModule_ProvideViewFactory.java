package com.zenvevio.chat.apad.usercenter.taskCenter.di.module;

import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class TaskCenterModule_ProvideViewFactory implements Factory<TaskCenterContract.View> {
  private final TaskCenterModule module;

  public TaskCenterModule_ProvideViewFactory(TaskCenterModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public TaskCenterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskCenterContract.View> create(TaskCenterModule module) {
    return new TaskCenterModule_ProvideViewFactory(module);
  }
}
