package com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module;

import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class HomeworkDoExerciseModule_ProvideViewFactory implements Factory<HomeworkDoExerciseContract.View> {
  private final HomeworkDoExerciseModule module;

  public HomeworkDoExerciseModule_ProvideViewFactory(HomeworkDoExerciseModule module) {
    this.module = module;
  }

  /**
   * A null from provideView throws NullPointerException with the message below.
   */
  @Override
  public HomeworkDoExerciseContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeworkDoExerciseContract.View> create(HomeworkDoExerciseModule module) {
    return new HomeworkDoExerciseModule_ProvideViewFactory(module);
  }
}
