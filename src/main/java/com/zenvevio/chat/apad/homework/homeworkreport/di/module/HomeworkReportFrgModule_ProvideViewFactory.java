/*
 * Adapts the module's provideView to a Factory so the component can treat the view like any other
 * dependency; create only wraps the module, and DaggerHomeworkReportFrgComponent adds DoubleCheck
 * on top.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.di.module;

import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns the view that the module holds. This class caches nothing.
 */
public final class HomeworkReportFrgModule_ProvideViewFactory implements Factory<HomeworkReportFrgContract.View> {
  private final HomeworkReportFrgModule module;

  public HomeworkReportFrgModule_ProvideViewFactory(HomeworkReportFrgModule module) {
    this.module = module;
  }

  @Override
  public HomeworkReportFrgContract.View get() {
    // A null view throws NullPointerException with this message when get() is first called.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeworkReportFrgContract.View> create(HomeworkReportFrgModule module) {
    return new HomeworkReportFrgModule_ProvideViewFactory(module);
  }
}
