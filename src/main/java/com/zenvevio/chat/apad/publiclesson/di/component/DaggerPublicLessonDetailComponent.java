/*
 * Dagger component that supplies PublicLessonDetailActivity with its presenter. The module
 * provides the detail view and adapts the concrete detail interactor to the contract type. The
 * interactor itself is built on the API exposed by AppComponent. Builder.build insists on both the
 * module and the AppComponent. initialize links the providers so each later one reads the earlier
 * ones, and wraps all but the API adapter in DoubleCheck, making every object lazy and single per
 * component. inject goes through the activity members injector rather than the fragment one.
 */
package com.zenvevio.chat.apad.publiclesson.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonDetailModule;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonDetailModule_ProvideModelFactory;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonDetailModule_ProvideViewFactory;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonDetailInteractor;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonDetailInteractor_Factory;
import com.zenvevio.chat.apad.publiclesson.presenter.PublicLessonDetailPresenter;
import com.zenvevio.chat.apad.publiclesson.presenter.PublicLessonDetailPresenter_Factory;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublicLessonDetailComponent implements PublicLessonDetailComponent {
  private Provider<PublicLessonDetailContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<PublicLessonDetailInteractor> publicLessonDetailInteractorProvider;

  private Provider<PublicLessonDetailContract.Interactor> provideModelProvider;

  private Provider<PublicLessonDetailPresenter> publicLessonDetailPresenterProvider;

  /**
   * Private, so the component can only be made by Builder.build once both inputs are present.
   */
  private DaggerPublicLessonDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each field must be assigned before any create call that takes it, which is why the view and
    // API come first and the presenter last.
    this.provideViewProvider =
        DoubleCheck.provider(
            PublicLessonDetailModule_ProvideViewFactory.create(builder.publicLessonDetailModule));

    // The adapter is left unwrapped, but since the interactor is cached the API is requested from
    // AppComponent only once.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(
            builder.appComponent);

    // The API provider is used only the first time this interactor is built; after that the same
    // interactor is returned.
    this.publicLessonDetailInteractorProvider =
        DoubleCheck.provider(
            PublicLessonDetailInteractor_Factory.create(zenveVioAppApiProvider));

    // The module receives the cached interactor provider and exposes it as
    // PublicLessonDetailContract.Interactor.
    this.provideModelProvider =
        DoubleCheck.provider(
            PublicLessonDetailModule_ProvideModelFactory.create(
                builder.publicLessonDetailModule, publicLessonDetailInteractorProvider));

    // Both inputs are cached, so the presenter is built from a single view and model and is itself
    // kept for later calls.
    this.publicLessonDetailPresenterProvider =
        DoubleCheck.provider(
            PublicLessonDetailPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(PublicLessonDetailActivity publicLessonDetailActivity) {
    injectPublicLessonDetailActivity(publicLessonDetailActivity);
  }

  private PublicLessonDetailActivity injectPublicLessonDetailActivity(
          PublicLessonDetailActivity publicLessonDetailActivity) {
    // Setting the presenter field is the only injection done here, and its get call is what first
    // triggers creation of the chain.
    BaseMVPActivity_MembersInjector.injectMPresenter(
            publicLessonDetailActivity, publicLessonDetailPresenterProvider.get());
    return publicLessonDetailActivity;
  }

  public static final class Builder {
    private PublicLessonDetailModule publicLessonDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public PublicLessonDetailComponent build() {
      // Missing inputs surface here as IllegalStateException, with the module checked before the
      // AppComponent.
      if (publicLessonDetailModule == null) {
        throw new IllegalStateException(
            PublicLessonDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicLessonDetailComponent(this);
    }

    public Builder publicLessonDetailModule(
        PublicLessonDetailModule publicLessonDetailModule) {
      // A null module throws NullPointerException at once, so build can only ever see a missing
      // module, never a null one.
      this.publicLessonDetailModule = Preconditions.checkNotNull(publicLessonDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.zenveVioAppApi() as a Provider. A null from the AppComponent throws
   * NullPointerException, never reaching the interactor.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
