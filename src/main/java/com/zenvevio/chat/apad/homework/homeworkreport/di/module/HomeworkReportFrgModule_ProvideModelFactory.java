/*
 * Turns the module's provideModel into a Factory: each get() first takes an interactor from
 * interactorProvider, passes it through the module and checks that the result is not null. It
 * caches nothing itself, but DaggerHomeworkReportFrgComponent wraps it in DoubleCheck, so the
 * interactor is fetched once per component. create is the entry the component uses.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.di.module;

import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;
import com.zenvevio.chat.apad.homework.homeworkreport.model.interactor.HomeworkReportFrgInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeworkReportFrgModule_ProvideModelFactory implements Factory<HomeworkReportFrgContract.Interactor> {
  private final HomeworkReportFrgModule module;

  private final Provider<HomeworkReportFrgInteractor> interactorProvider;

  public HomeworkReportFrgModule_ProvideModelFactory(HomeworkReportFrgModule module, Provider<HomeworkReportFrgInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeworkReportFrgContract.Interactor get() {
    // A null from provideModel throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeworkReportFrgContract.Interactor> create(HomeworkReportFrgModule module, Provider<HomeworkReportFrgInteractor> interactorProvider) {
    return new HomeworkReportFrgModule_ProvideModelFactory(module, interactorProvider);
  }
}
