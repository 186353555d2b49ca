/*
 * Builds the object graph for UserVipFragment. The builder needs both a UserVipModule and an
 * AppComponent, and build throws IllegalStateException if either is unset. initialize wires the
 * providers in dependency order: the view comes from the module, the interactor from its own
 * factory, the model from the module given the interactor, and the presenter from the view and the
 * model. Every provider is wrapped in DoubleCheck, so each component hands out one instance of
 * each object. inject then places that presenter into the fragment's mPresenter.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;
import com.zenvevio.chat.apad.usercenter.periodvip.di.module.UserVipModule;
import com.zenvevio.chat.apad.usercenter.periodvip.di.module.UserVipModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.periodvip.di.module.UserVipModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.periodvip.model.interactor.UserVipInteractor;
import com.zenvevio.chat.apad.usercenter.periodvip.model.interactor.UserVipInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.periodvip.presenter.UserVipPresenter;
import com.zenvevio.chat.apad.usercenter.periodvip.presenter.UserVipPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.periodvip.ui.fragment.UserVipFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("srcsupport")
public final class DaggerUserVipComponent implements UserVipComponent {
  private Provider<UserVipContract.View> provideViewProvider;

  private Provider<UserVipInteractor> userVipInteractorProvider;

  private Provider<UserVipContract.Interactor> provideModelProvider;

  private Provider<UserVipPresenter> userVipPresenterProvider;

  private DaggerUserVipComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view and interactor providers are created first because the model and presenter
    // factories below take them as inputs.
    this.provideViewProvider = DoubleCheck.provider(UserVipModule_ProvideViewFactory.create(builder.userVipModule));

    this.userVipInteractorProvider = DoubleCheck.provider(UserVipInteractor_Factory.create());

    this.provideModelProvider =
        DoubleCheck.provider(
            UserVipModule_ProvideModelFactory.create(
                builder.userVipModule, userVipInteractorProvider));

    this.userVipPresenterProvider =
        DoubleCheck.provider(
            UserVipPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(UserVipFragment userVipFragment) {
    injectUserVipFragment(userVipFragment);
  }

  private UserVipFragment injectUserVipFragment(UserVipFragment instance) {
    // Because the presenter provider is double-checked, repeated inject calls on the same
    // component give every fragment the same presenter instance.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, userVipPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserVipModule userVipModule;

    private AppComponent appComponent;

    private Builder() {}

    public UserVipComponent build() {
      if (userVipModule == null) {
        throw new IllegalStateException(UserVipModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserVipComponent(this);
    }

    public Builder userVipModule(UserVipModule userVipModule) {
      // A null module is rejected here, at set time, rather than later when build runs.
      this.userVipModule = Preconditions.checkNotNull(userVipModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The app component is required by build even though initialize does not read it.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
