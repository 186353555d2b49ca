/*
 * Supplies the contract's Interactor to Dagger: each get call pulls a NeedCourseInteractor from
 * the provider, hands it to the module's provideModel and rejects a null result. The constructor
 * and the static create method only store the module and the provider, so nothing is resolved
 * until get runs.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.NeedCourseContract;
import com.zenvevio.chat.apad.course.model.interactor.NeedCourseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NeedCourseModule_ProvideModelFactory
    implements Factory<NeedCourseContract.Interactor> {
  private final NeedCourseModule module;

  private final Provider<NeedCourseInteractor> interactorProvider;

  public NeedCourseModule_ProvideModelFactory(
      NeedCourseModule module, Provider<NeedCourseInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NeedCourseContract.Interactor get() {
    // Throws NullPointerException with this message if provideModel returns null, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NeedCourseContract.Interactor> create(
      NeedCourseModule module, Provider<NeedCourseInteractor> interactorProvider) {
    return new NeedCourseModule_ProvideModelFactory(module, interactorProvider);
  }
}
