/*
 * Wires the study-partner presenter into its fragments with Dagger. initialize builds a chain of
 * providers: the view comes from StudyPartnerModule, the API from AppComponent, the interactor
 * wraps the API, the module's model binding returns that interactor, and the presenter takes the
 * view and model. Every link except the API one is wrapped in DoubleCheck, which caches its first
 * value, so one component hands the same presenter to all three fragment types it injects.
 * Builder.build needs both the module and the AppComponent set first.
 */
package com.zenvevio.chat.apad.studyPartner.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.di.module.StudyPartnerModule;
import com.zenvevio.chat.apad.studyPartner.di.module.StudyPartnerModule_ProvideModelFactory;
import com.zenvevio.chat.apad.studyPartner.di.module.StudyPartnerModule_ProvideViewFactory;
import com.zenvevio.chat.apad.studyPartner.model.interactor.StudyPartnerInteractor;
import com.zenvevio.chat.apad.studyPartner.model.interactor.StudyPartnerInteractor_Factory;
import com.zenvevio.chat.apad.studyPartner.presenter.StudyPartnerPresenter;
import com.zenvevio.chat.apad.studyPartner.presenter.StudyPartnerPresenter_Factory;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.PartnerWebFragment;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.StudyPartnerFocusFrg;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.StudyPartnerFocusMeFrg;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudyPartnerComponent implements StudyPartnerComponent {
  private Provider<StudyPartnerContract.View> provideViewProvider;

  private Provider<StudyPartnerContract.Interactor> provideModelProvider;

  private Provider<StudyPartnerPresenter> studyPartnerPresenterProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<StudyPartnerInteractor> studyPartnerInteractorProvider;

  private DaggerStudyPartnerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(
            StudyPartnerModule_ProvideViewFactory.create(builder.studyPartnerModule));
    // The API provider is not cached; it asks AppComponent on each get, but because the interactor
    // below is cached, that happens once per component, when the interactor is first built.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(
            builder.appComponent);
    this.studyPartnerInteractorProvider =
        DoubleCheck.provider(StudyPartnerInteractor_Factory.create(zenveVioAppApiProvider));
    this.provideModelProvider =
        DoubleCheck.provider(
            StudyPartnerModule_ProvideModelFactory.create(
                builder.studyPartnerModule, studyPartnerInteractorProvider));
    this.studyPartnerPresenterProvider =
        DoubleCheck.provider(
            StudyPartnerPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  /**
   * All three inject methods delegate to private helpers that set the fragment's mPresenter
   * through BaseMVPFragment_MembersInjector.
   */
  @Override
  public void inject(StudyPartnerFocusMeFrg studyPartnerFragment) {
    injectStudyPartnerFocusMeFrg(studyPartnerFragment);
  }

  @Override
  public void inject(StudyPartnerFocusFrg studyPartnerFocusFrg) {
    injectStudyPartnerFocusFrg(studyPartnerFocusFrg);
  }

  @Override
  public void inject(PartnerWebFragment partnerWebFragment) {
    injectPartnerWebFragment(partnerWebFragment);
  }

  private StudyPartnerFocusMeFrg injectStudyPartnerFocusMeFrg(
      StudyPartnerFocusMeFrg instance) {
    // The first get across any of the three helpers creates the presenter; later calls return that
    // same instance.
    BaseMVPFragment_MembersInjector.injectMPresenter(
        instance, studyPartnerPresenterProvider.get());
    return instance;
  }

  private StudyPartnerFocusFrg injectStudyPartnerFocusFrg(StudyPartnerFocusFrg instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(
        instance, studyPartnerPresenterProvider.get());
    return instance;
  }

  private PartnerWebFragment injectPartnerWebFragment(PartnerWebFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(
        instance, studyPartnerPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StudyPartnerModule studyPartnerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build; a missing one throws IllegalStateException naming
     * the absent type, and passing null to a setter fails earlier in checkNotNull.
     */
    public StudyPartnerComponent build() {
      if (studyPartnerModule == null) {
        throw new IllegalStateException(StudyPartnerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudyPartnerComponent(this);
    }

    public Builder studyPartnerModule(StudyPartnerModule studyPartnerModule) {
      this.studyPartnerModule = Preconditions.checkNotNull(studyPartnerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's zenveVioAppApi method to a Provider and turns a null API into a
   * NullPointerException carrying the message below.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
