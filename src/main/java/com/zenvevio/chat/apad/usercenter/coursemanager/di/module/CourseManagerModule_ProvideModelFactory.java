/*
 * Lets Dagger obtain the course-manager interactor through the module: each get() asks the
 * CourseManagerInteractor provider for an instance, passes it through provideModel, and rejects a
 * null result.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.di.module;

import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.interactor.CourseManagerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseManagerModule_ProvideModelFactory
    implements Factory<CourseManagerContract.Interactor> {
  private final CourseManagerModule module;

  private final Provider<CourseManagerInteractor> modelProvider;

  public CourseManagerModule_ProvideModelFactory(
      CourseManagerModule module, Provider<CourseManagerInteractor> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CourseManagerContract.Interactor get() {
    // checkNotNull throws a NullPointerException with this message if provideModel returns null,
    // because that method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and the provider; no interactor is requested until get() is called.
   */
  public static Factory<CourseManagerContract.Interactor> create(
      CourseManagerModule module, Provider<CourseManagerInteractor> modelProvider) {
    return new CourseManagerModule_ProvideModelFactory(module, modelProvider);
  }
}
