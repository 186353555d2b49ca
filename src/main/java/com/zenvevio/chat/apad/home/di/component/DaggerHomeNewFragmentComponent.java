/*
 * Builds the object graph for HomeNewFragment from a HomeNewFragmentModule and an AppComponent.
 * initialize links the view provider, two network api providers, the interactor built from both
 * apis and the presenter built from view and interactor; inject then sets that presenter on the
 * fragment through BaseMVPFragment_MembersInjector. The two api providers pass every request
 * straight to the AppComponent, while the providers wrapped in DoubleCheck keep the first object
 * they create.
 */
package com.zenvevio.chat.apad.home.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;
import com.zenvevio.chat.apad.home.di.module.HomeNewFragmentModule;
import com.zenvevio.chat.apad.home.di.module.HomeNewFragmentModule_ProvideModelFactory;
import com.zenvevio.chat.apad.home.di.module.HomeNewFragmentModule_ProvideViewFactory;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewInteractor;
import com.zenvevio.chat.apad.home.model.interactor.HomeNewInteractor_Factory;
import com.zenvevio.chat.apad.home.presenter.HomeNewPresenter;
import com.zenvevio.chat.apad.home.presenter.HomeNewPresenter_Factory;
import com.zenvevio.chat.apad.home.ui.fragment.HomeNewFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a HomeNewFragmentModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerHomeNewFragmentComponent implements HomeNewFragmentComponent {
  /**
   * Caches the module's view so the presenter is always built with the same one.
   */
  private Provider<HomeNewFragmentContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  /**
   * Like the app api provider, it is not cached here and asks the AppComponent on each get().
   */
  private Provider<ZenveVioChatApi> zenveVioChatApiProvider;

  /**
   * The interactor needs both api providers, so both must be assigned before this one is created.
   */
  private Provider<HomeNewInteractor> homeNewInteractorProvider;

  /**
   * The contract-typed interactor that the module returns from the concrete interactor; the
   * presenter depends on this one, not on the concrete type.
   */
  private Provider<HomeNewFragmentContract.Interactor> provideModelProvider;

  private Provider<HomeNewPresenter> homeNewPresenterProvider;

  private DaggerHomeNewFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order: view and apis first, then interactor, model and
   * presenter; moving one above its inputs would hand a null provider to its factory.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(HomeNewFragmentModule_ProvideViewFactory.create(builder.homeNewFragmentModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.zenveVioChatApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi(builder.appComponent);

    this.homeNewInteractorProvider =
        DoubleCheck.provider(HomeNewInteractor_Factory.create(zenveVioAppApiProvider, zenveVioChatApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(HomeNewFragmentModule_ProvideModelFactory.create(builder.homeNewFragmentModule, homeNewInteractorProvider));

    // The presenter is created on the first get(), not here, so the view and interactor are also
    // built only then.
    this.homeNewPresenterProvider =
        DoubleCheck.provider(HomeNewPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  /**
   * Two fragments injected from one component share one presenter, because its provider caches; a
   * fresh component yields a fresh presenter.
   */
  @Override
  public void inject(HomeNewFragment homeNewFragment) {
    injectHomeNewFragment(homeNewFragment);
  }

  private HomeNewFragment injectHomeNewFragment(HomeNewFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, homeNewPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeNewFragmentModule homeNewFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either part was not supplied, so a half-built component
     * never exists.
     */
    public HomeNewFragmentComponent build() {
      if (homeNewFragmentModule == null) {
        throw new IllegalStateException(HomeNewFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeNewFragmentComponent(this);
    }

    public Builder homeNewFragmentModule(HomeNewFragmentModule homeNewFragmentModule) {
      // A null module throws NullPointerException here rather than later in build().
      this.homeNewFragmentModule = Preconditions.checkNotNull(homeNewFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges the AppComponent's app api accessor to the Provider type the interactor factory
   * expects.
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
   * Same bridge for the chat api; a null result throws NullPointerException when the interactor is
   * first created.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi
      implements Provider<ZenveVioChatApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioChatApi get() {
      return Preconditions.checkNotNull(
          appComponent.zenveVioChatApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
