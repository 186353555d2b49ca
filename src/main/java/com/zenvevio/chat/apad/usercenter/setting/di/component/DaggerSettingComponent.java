/*
 * Builds the setting screen's objects and hands its presenter to a SettingFragment. The builder
 * collects the module and the app component, and initialize() links the providers in dependency
 * order: view, API, interactor, model, presenter. Nothing is created until inject() asks the
 * presenter provider for a value, which pulls the rest of the chain. Injecting several fragments
 * through one component gives them all the same presenter.
 */
package com.zenvevio.chat.apad.usercenter.setting.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;
import com.zenvevio.chat.apad.usercenter.setting.di.module.SettingModule;
import com.zenvevio.chat.apad.usercenter.setting.di.module.SettingModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.setting.di.module.SettingModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.setting.model.interactor.SettingInteractor;
import com.zenvevio.chat.apad.usercenter.setting.model.interactor.SettingInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.setting.presenter.SettingPresenter;
import com.zenvevio.chat.apad.usercenter.setting.presenter.SettingPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.setting.ui.fragment.SettingFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a SettingModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingContract.View> provideViewProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the app component again instead of reusing an
   * earlier result.
   */
  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<SettingInteractor> settingInteractorProvider;

  private Provider<SettingContract.Interactor> provideModelProvider;

  private Provider<SettingPresenter> settingPresenterProvider;

  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from ones assigned above it, so reordering these steps would pass a
   * null provider into a factory. The builder's fields are read only here, so changing the builder
   * after build() does not affect this component.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first value get() returns and hands it back on every later call.
    this.provideViewProvider =
        DoubleCheck.provider(SettingModule_ProvideViewFactory.create(builder.settingModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.settingInteractorProvider =
        DoubleCheck.provider(SettingInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(SettingModule_ProvideModelFactory.create(builder.settingModule, settingInteractorProvider));

    this.settingPresenterProvider =
        DoubleCheck.provider(SettingPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    injectSettingFragment(settingFragment);
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    // The first call creates the presenter, and through it the view, interactor and model; later
    // calls return that same presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, settingPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run at build time, so a missing dependency fails here and names its type rather
     * than failing later inside a provider.
     */
    public SettingComponent build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      // A null argument throws NullPointerException here, so build() only has to catch setters
      // that were never called.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.zenveVioAppApi() to a Provider, so the interactor factory can take it like
   * any other dependency.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null from the app component throws NullPointerException with this message instead of
      // reaching the interactor.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
