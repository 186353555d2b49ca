/*
 * Adapts the module's model-binding method into a Dagger factory. Each get() obtains an interactor
 * from the supplied provider, passes it through the module and checks the result is non-null. In
 * the component this factory sits behind DoubleCheck, so it runs once per component.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module;

import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.interactor.HomeworkDoExerciseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeworkDoExerciseModule_ProvideModelFactory
    implements Factory<HomeworkDoExerciseContract.Interactor> {
  private final HomeworkDoExerciseModule module;

  private final Provider<HomeworkDoExerciseInteractor> interactorProvider;

  public HomeworkDoExerciseModule_ProvideModelFactory(
      HomeworkDoExerciseModule module,
      Provider<HomeworkDoExerciseInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeworkDoExerciseContract.Interactor get() {
    // A null from provideModel throws NullPointerException with this message instead of reaching
    // the presenter.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeworkDoExerciseContract.Interactor> create(
      HomeworkDoExerciseModule module,
      Provider<HomeworkDoExerciseInteractor> interactorProvider) {
    return new HomeworkDoExerciseModule_ProvideModelFactory(module, interactorProvider);
  }
}
