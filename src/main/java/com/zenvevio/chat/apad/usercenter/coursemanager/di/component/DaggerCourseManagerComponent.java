/*
 * Builds the course manager object graph and injects its presenter into a CourseManagerFragment.
 * The Builder takes a CourseManagerModule and an AppComponent, and both are required. initialize
 * then wires the providers in dependency order: the view from the module, the API from the app
 * component, the interactor from the API, the model from the module and interactor, and the
 * presenter from view and model. Every provider except the API adapter is wrapped in DoubleCheck,
 * so each of those values is created once per component and reused.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;
import com.zenvevio.chat.apad.usercenter.coursemanager.di.module.CourseManagerModule;
import com.zenvevio.chat.apad.usercenter.coursemanager.di.module.CourseManagerModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.coursemanager.di.module.CourseManagerModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.interactor.CourseManagerInteractor;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.interactor.CourseManagerInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.coursemanager.presenter.CourseManagerPresenter;
import com.zenvevio.chat.apad.usercenter.coursemanager.presenter.CourseManagerPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment.CourseManagerFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseManagerComponent implements CourseManagerComponent {
  private Provider<CourseManagerContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<CourseManagerInteractor> courseManagerInteractorProvider;

  private Provider<CourseManagerContract.Interactor> provideModelProvider;

  private Provider<CourseManagerPresenter> courseManagerPresenterProvider;

  private DaggerCourseManagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order is required because each provider is passed into the next factory. Moving a line
   * above the one that assigns its input would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(CourseManagerModule_ProvideViewFactory.create(builder.courseManagerModule));
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
    // Because the interactor is cached, the app component's zenveVioAppApi is in effect asked only
    // once per component, through this provider.
    this.courseManagerInteractorProvider =
        DoubleCheck.provider(CourseManagerInteractor_Factory.create(zenveVioAppApiProvider));
    this.provideModelProvider =
        DoubleCheck.provider(
            CourseManagerModule_ProvideModelFactory.create(
                builder.courseManagerModule, courseManagerInteractorProvider));
    this.courseManagerPresenterProvider =
        DoubleCheck.provider(
            CourseManagerPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(CourseManagerFragment courseManagerFragment) {
    injectCourseManagerFragment(courseManagerFragment);
  }

  private CourseManagerFragment injectCourseManagerFragment(CourseManagerFragment instance) {
    // The presenter provider is cached, so injecting two fragments with the same component gives
    // both the same presenter, bound to the module's single view.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, courseManagerPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CourseManagerModule courseManagerModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder courseManagerModule(CourseManagerModule courseManagerModule) {
      // Rejects null at once with a NullPointerException instead of failing later in build or
      // initialize.
      this.courseManagerModule = Preconditions.checkNotNull(courseManagerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CourseManagerComponent build() {
      // Both checks run before construction, so a missing dependency shows up as an
      // IllegalStateException naming the missing type.
      if (courseManagerModule == null) {
        throw new IllegalStateException(CourseManagerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseManagerComponent(this);
    }
  }

  /**
   * Adapts AppComponent.zenveVioAppApi() to a Provider. This adapter itself does no caching, so
   * each get calls the app component again.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null API from the app component becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
