/*
 * Wraps the module's provideModel as a Factory. Each get takes a NewHomeworkListInteractor from
 * the provider, passes it through the module, and throws a NullPointerException if the result is
 * null.
 */
package com.zenvevio.chat.apad.homework.homeworklist.di.module;

import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;
import com.zenvevio.chat.apad.homework.homeworklist.model.interactor.NewHomeworkListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewHomeworkListModule_ProvideModelFactory implements Factory<NewHomeworkListContract.Interactor> {
  private final NewHomeworkListModule module;

  private final Provider<NewHomeworkListInteractor> interactorProvider;

  public NewHomeworkListModule_ProvideModelFactory(
      NewHomeworkListModule module,
      Provider<NewHomeworkListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * This factory caches nothing, so whether repeated calls share one instance depends on the
   * providers it is given, such as the DoubleCheck wrapper in the component.
   */
  @Override
  public NewHomeworkListContract.Interactor get() {
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Behaves the same as the constructor.
   */
  public static Factory<NewHomeworkListContract.Interactor> create(
      NewHomeworkListModule module,
      Provider<NewHomeworkListInteractor> interactorProvider) {
    return new NewHomeworkListModule_ProvideModelFactory(module, interactorProvider);
  }
}
