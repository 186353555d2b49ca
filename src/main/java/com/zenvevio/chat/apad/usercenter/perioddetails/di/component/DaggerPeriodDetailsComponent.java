/*
 * Builds the provider chain once in initialize and reuses it on every inject: the view comes from
 * the module, ZenveVioAppApi from the AppComponent, and PeriodDetailsInteractor from that API. The
 * module turns the interactor into the contract Interactor, and PeriodDetailsPresenter is built
 * from view and Interactor. inject only hands the presenter to
 * BaseMVPFragment_MembersInjector.injectMPresenter.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;
import com.zenvevio.chat.apad.usercenter.perioddetails.di.module.PeriodDetailsModule;
import com.zenvevio.chat.apad.usercenter.perioddetails.di.module.PeriodDetailsModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.perioddetails.di.module.PeriodDetailsModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.interactor.PeriodDetailsInteractor;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.interactor.PeriodDetailsInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.perioddetails.presenter.PeriodDetailsPresenter;
import com.zenvevio.chat.apad.usercenter.perioddetails.presenter.PeriodDetailsPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment.PeriodDetailsFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a PeriodDetailsModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerPeriodDetailsComponent implements PeriodDetailsComponent {
  /**
   * Each provider is assigned once in initialize, in dependency order, and never changes
   * afterwards.
   */
  private Provider<PeriodDetailsContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<PeriodDetailsInteractor> periodDetailsInteractorProvider;

  private Provider<PeriodDetailsContract.Interactor> provideModelProvider;

  private Provider<PeriodDetailsPresenter> periodDetailsPresenterProvider;

  private DaggerPeriodDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck computes a value on the first get() and returns it afterwards, locking so that
    // concurrent first calls still produce a single instance.
    this.provideViewProvider =
        DoubleCheck.provider(PeriodDetailsModule_ProvideViewFactory.create(builder.periodDetailsModule));

    // Not wrapped in DoubleCheck: each get() calls the AppComponent again, so sharing the API is
    // up to the AppComponent.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.periodDetailsInteractorProvider =
        DoubleCheck.provider(PeriodDetailsInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(PeriodDetailsModule_ProvideModelFactory.create(builder.periodDetailsModule, periodDetailsInteractorProvider));

    // Created last because its factory takes the two providers above; assigning it earlier would
    // capture null providers.
    this.periodDetailsPresenterProvider =
        DoubleCheck.provider(PeriodDetailsPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  /**
   * Injecting two fragments from one component gives both the same presenter, since its provider
   * is cached.
   */
  @Override
  public void inject(PeriodDetailsFragment periodDetailsFragment) {
    injectPeriodDetailsFragment(periodDetailsFragment);
  }

  private PeriodDetailsFragment injectPeriodDetailsFragment(PeriodDetailsFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, periodDetailsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PeriodDetailsModule periodDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Reports a missing part by class name at build time rather than when a provider is first
     * used.
     */
    public PeriodDetailsComponent build() {
      if (periodDetailsModule == null) {
        throw new IllegalStateException(PeriodDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPeriodDetailsComponent(this);
    }

    public Builder periodDetailsModule(PeriodDetailsModule periodDetailsModule) {
      // A null argument throws NullPointerException at once; a second call replaces the earlier
      // module.
      this.periodDetailsModule = Preconditions.checkNotNull(periodDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.zenveVioAppApi() to a Provider and rejects a null result with a
   * NullPointerException.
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
