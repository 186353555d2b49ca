/*
 * Dagger factory for the StudyPartner view: each get() calls provideView on the module again, with
 * no caching here, and a null result throws NullPointerException with the message shown. create()
 * is the static way to wrap a module.
 */
package com.zenvevio.chat.apad.studyPartner.di.module;

import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyPartnerModule_ProvideViewFactory
    implements Factory<StudyPartnerContract.View> {
  private final StudyPartnerModule module;

  public StudyPartnerModule_ProvideViewFactory(StudyPartnerModule module) {
    this.module = module;
  }

  @Override
  public StudyPartnerContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudyPartnerContract.View> create(StudyPartnerModule module) {
    return new StudyPartnerModule_ProvideViewFactory(module);
  }
}
