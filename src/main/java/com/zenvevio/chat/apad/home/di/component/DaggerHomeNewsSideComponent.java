/*
 * Builds the object graph for HomeNewsSideActivity from a HomeNewsSideModule and an AppComponent.
 * initialize links the view provider, the app and chat api providers, the interactor built from
 * both apis and the presenter built from view and interactor; inject sets that presenter on the
 * activity through BaseMVPActivity_MembersInjector. The api providers forward each request to the
 * AppComponent, whereas the DoubleCheck providers keep the first object they produce.
 */
package com.zenvevio.chat.apad.home.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;
import com.zenvevio.chat.apad.home.di.module.HomeNewsSideModule;
import com.zenvevio.chat.apad.home.di.module.HomeNewsSideModule_ProvideModelFactory;
import com.zenvevio.chat.apad.home.di.module.HomeNewsSideModule_ProvideViewFactory;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewsSideInteractor;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewsSideInteractor_Factory;
import com.zenvevio.chat.apad.home.presenter.HomeNewsSidePresenter;
import com.zenvevio.chat.apad.home.presenter.HomeNewsSidePresenter_Factory;
import com.zenvevio.chat.apad.home.ui.activity.HomeNewsSideActivity;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a HomeNewsSideModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerHomeNewsSideComponent implements HomeNewsSideComponent {
  /**
   * Caches the module's view, so one view object reaches the presenter.
   */
  private Provider<HomeNewsSideContract.View> provideViewProvider;

  /**
   * Uncached; every get() calls the AppComponent's app api accessor again.
   */
  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<ZenveVioChatApi> zenveVioChatApiProvider;

  /**
   * Built from both api providers, which therefore must be assigned before it.
   */
  private Provider<HomeNewsSideInteractor> homeNewsSideInteractorProvider;

  /**
   * Contract-typed interactor returned by the module from the concrete interactor; this is the one
   * the presenter receives.
   */
  private Provider<HomeNewsSideContract.Interactor> provideModelProvider;

  private Provider<HomeNewsSidePresenter> homeNewsSidePresenterProvider;

  private DaggerHomeNewsSideComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment uses only providers assigned earlier; reordering them would pass a still-null
   * field into a factory.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(HomeNewsSideModule_ProvideViewFactory.create(builder.homeNewsSideModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.zenveVioChatApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi(builder.appComponent);

    this.homeNewsSideInteractorProvider =
        DoubleCheck.provider(HomeNewsSideInteractor_Factory.create(zenveVioAppApiProvider, zenveVioChatApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(HomeNewsSideModule_ProvideModelFactory.create(builder.homeNewsSideModule, homeNewsSideInteractorProvider));

    // Nothing is created yet; the first get() builds the presenter and, through it, the view and
    // interactor.
    this.homeNewsSidePresenterProvider =
        DoubleCheck.provider(HomeNewsSidePresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  /**
   * Injecting two activities with the same component gives both the same presenter, since its
   * provider caches; a new component creates a new presenter.
   */
  @Override
  public void inject(HomeNewsSideActivity homeNewsSideActivity) {
    injectHomeNewsSideActivity(homeNewsSideActivity);
  }

  private HomeNewsSideActivity injectHomeNewsSideActivity(HomeNewsSideActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, homeNewsSidePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeNewsSideModule homeNewsSideModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing module or AppComponent stops the build with IllegalStateException naming the absent
     * part.
     */
    public HomeNewsSideComponent build() {
      if (homeNewsSideModule == null) {
        throw new IllegalStateException(HomeNewsSideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeNewsSideComponent(this);
    }

    public Builder homeNewsSideModule(HomeNewsSideModule homeNewsSideModule) {
      // A null argument throws NullPointerException immediately instead of surfacing in build().
      this.homeNewsSideModule = Preconditions.checkNotNull(homeNewsSideModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges the AppComponent's app api accessor to the Provider type the interactor factory takes.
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

  /**
   * Same bridge for the chat api.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi
      implements Provider<ZenveVioChatApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioChatApi get() {
      // A null chat api throws NullPointerException here, at the time the interactor is first
      // created.
      return Preconditions.checkNotNull(
          appComponent.zenveVioChatApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
