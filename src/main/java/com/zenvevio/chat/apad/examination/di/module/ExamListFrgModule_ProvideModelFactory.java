/*
 * Dagger factory for the exam-list Interactor. Each get() takes an ExamListFrgInteractor from its
 * provider, passes it through the module's provideModel binding and refuses a null result.
 * create() only stores the module and provider, so nothing is built until get() is called.
 */
package com.zenvevio.chat.apad.examination.di.module;

import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;
import com.zenvevio.chat.apad.examination.model.interactor.ExamListFrgInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExamListFrgModule_ProvideModelFactory implements Factory<ExamListFrgContract.Interactor> {
  private final ExamListFrgModule module;

  private final Provider<ExamListFrgInteractor> interactorProvider;

  public ExamListFrgModule_ProvideModelFactory(
      ExamListFrgModule module, Provider<ExamListFrgInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ExamListFrgContract.Interactor get() {
    // checkNotNull throws with this message if provideModel returns null, because the binding is
    // not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExamListFrgContract.Interactor> create(
      ExamListFrgModule module, Provider<ExamListFrgInteractor> interactorProvider) {
    return new ExamListFrgModule_ProvideModelFactory(module, interactorProvider);
  }
}
