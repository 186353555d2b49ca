/*
 * Builds the password-change screen's objects and sets its presenter on an UpdatePasswordFragment.
 * The builder takes the module and the app component, and initialize() chains the providers: view
 * and API first, then the interactor on the API, the model on the module and interactor, and the
 * presenter on view and model. Objects are only made when inject() first requests the presenter,
 * and every later inject() through this component reuses it.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;
import com.zenvevio.chat.apad.usercenter.updatepassword.di.module.UpdatePasswordModule;
import com.zenvevio.chat.apad.usercenter.updatepassword.di.module.UpdatePasswordModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.updatepassword.di.module.UpdatePasswordModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.updatepassword.model.interactor.UpdatePasswordInteractor;
import com.zenvevio.chat.apad.usercenter.updatepassword.model.interactor.UpdatePasswordInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.updatepassword.presenter.UpdatePasswordPresenter;
import com.zenvevio.chat.apad.usercenter.updatepassword.presenter.UpdatePasswordPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.updatepassword.ui.fragment.UpdatePasswordFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a UpdatePasswordModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerUpdatePasswordComponent implements UpdatePasswordComponent {
  private Provider<UpdatePasswordContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<UpdatePasswordInteractor> updatePasswordInteractorProvider;

  private Provider<UpdatePasswordContract.Interactor> provideModelProvider;

  private Provider<UpdatePasswordPresenter> updatePasswordPresenterProvider;

  private DaggerUpdatePasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment uses providers set by earlier lines, so the order cannot change without
   * handing a null into a factory. The builder's fields are read just once here; later setter
   * calls on that builder leave this component untouched.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(UpdatePasswordModule_ProvideViewFactory.create(builder.updatePasswordModule));

    // Left uncached: every get() calls the app component's zenveVioAppApi() afresh.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    // DoubleCheck caches whatever the first get() yields, so later requests reuse that object.
    this.updatePasswordInteractorProvider =
        DoubleCheck.provider(UpdatePasswordInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(UpdatePasswordModule_ProvideModelFactory.create(builder.updatePasswordModule, updatePasswordInteractorProvider));

    this.updatePasswordPresenterProvider =
        DoubleCheck.provider(UpdatePasswordPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(UpdatePasswordFragment updatePasswordFragment) {
    injectUpdatePasswordFragment(updatePasswordFragment);
  }

  private UpdatePasswordFragment injectUpdatePasswordFragment(UpdatePasswordFragment instance) {
    // The first get() here builds the presenter and everything it depends on; repeated injections
    // receive that same presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, updatePasswordPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UpdatePasswordModule updatePasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are checked here, so an unset one fails at build time with its type name
     * instead of later inside a provider.
     */
    public UpdatePasswordComponent build() {
      if (updatePasswordModule == null) {
        throw new IllegalStateException(UpdatePasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdatePasswordComponent(this);
    }

    public Builder updatePasswordModule(UpdatePasswordModule updatePasswordModule) {
      // A null argument throws NullPointerException at once, which leaves build() to detect only
      // setters that were never called.
      this.updatePasswordModule = Preconditions.checkNotNull(updatePasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.zenveVioAppApi() as a Provider so it can feed the interactor factory.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null API throws NullPointerException with this message rather than reaching the
      // interactor.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
