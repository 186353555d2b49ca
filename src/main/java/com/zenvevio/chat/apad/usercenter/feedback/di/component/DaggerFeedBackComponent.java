/*
 * Builder collects a FeedBackModule and an AppComponent, and build() passes itself to the
 * constructor, whose initialize links the providers in dependency order: view from the module, API
 * from the AppComponent, interactor from the API, contract interactor from the module and
 * interactor, and presenter from the view and contract interactor. inject then sets the fragment's
 * presenter through BaseMVPFragment_MembersInjector. The API is fetched from the AppComponent on
 * each get, while the other four are wrapped in DoubleCheck.
 */
package com.zenvevio.chat.apad.usercenter.feedback.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;
import com.zenvevio.chat.apad.usercenter.feedback.di.module.FeedBackModule;
import com.zenvevio.chat.apad.usercenter.feedback.di.module.FeedBackModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.feedback.di.module.FeedBackModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.feedback.model.interactor.FeedBackInteractor;
import com.zenvevio.chat.apad.usercenter.feedback.model.interactor.FeedBackInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.feedback.presenter.FeedBackPresenter;
import com.zenvevio.chat.apad.usercenter.feedback.presenter.FeedBackPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.feedback.ui.fragment.FeedBackFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a FeedBackModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerFeedBackComponent implements FeedBackComponent {
  private Provider<FeedBackContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<FeedBackInteractor> feedBackInteractorProvider;

  private Provider<FeedBackContract.Interactor> provideModelProvider;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private DaggerFeedBackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line consumes providers assigned above it, so moving one higher would hand a factory a
   * null provider that fails when first used.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first result and returns it from every later get.
    this.provideViewProvider =
        DoubleCheck.provider(FeedBackModule_ProvideViewFactory.create(builder.feedBackModule));

    // Not cached: each get calls zenveVioAppApi on the AppComponent again.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.feedBackInteractorProvider =
        DoubleCheck.provider(FeedBackInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(FeedBackModule_ProvideModelFactory.create(builder.feedBackModule, feedBackInteractorProvider));

    this.feedBackPresenterProvider =
        DoubleCheck.provider(FeedBackPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(FeedBackFragment feedBackFragment) {
    injectFeedBackFragment(feedBackFragment);
  }

  private FeedBackFragment injectFeedBackFragment(FeedBackFragment instance) {
    // Two fragments injected from the same component receive the same presenter object, since its
    // provider caches.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, feedBackPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FeedBackModule feedBackModule;

    private AppComponent appComponent;

    /**
     * Private, so a builder comes only from builder().
     */
    private Builder() {}

    public FeedBackComponent build() {
      // The setters already reject null, so these checks catch only a setter that was never
      // called.
      if (feedBackModule == null) {
        throw new IllegalStateException(FeedBackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }

    public Builder feedBackModule(FeedBackModule feedBackModule) {
      // A null argument throws NullPointerException here; a second call replaces the earlier
      // module.
      this.feedBackModule = Preconditions.checkNotNull(feedBackModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null from the AppComponent throws NullPointerException with this message instead of
      // reaching the interactor.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
