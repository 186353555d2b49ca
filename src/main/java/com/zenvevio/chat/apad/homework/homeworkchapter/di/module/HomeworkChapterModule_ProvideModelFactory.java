/*
 * Adapts HomeworkChapterModule.provideModel to a Dagger Factory: each get() pulls an interactor
 * from the given provider and passes it through the module. It caches nothing itself. Repeated
 * calls return one object only when the interactor provider does, as the DoubleCheck one in
 * DaggerHomeworkChapterComponent does.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.di.module;

import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.interactor.HomeworkChapterInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeworkChapterModule_ProvideModelFactory implements Factory<HomeworkChapterContract.Interactor> {
  private final HomeworkChapterModule module;

  private final Provider<HomeworkChapterInteractor> interactorProvider;

  public HomeworkChapterModule_ProvideModelFactory(HomeworkChapterModule module, Provider<HomeworkChapterInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeworkChapterContract.Interactor get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; DaggerHomeworkChapterComponent builds the factory through this
   * method.
   */
  public static Factory<HomeworkChapterContract.Interactor> create(HomeworkChapterModule module, Provider<HomeworkChapterInteractor> interactorProvider) {
    return new HomeworkChapterModule_ProvideModelFactory(module, interactorProvider);
  }
}
