/*
 * Dagger component that builds a presenter for MyPublicLessonFragment from three parts: a view
 * supplied by the module, an interactor over the app-wide API taken from AppComponent, and a model
 * supplied by the module that wraps that interactor. A Builder must receive both the module and
 * the AppComponent before build. initialize chains the providers in dependency order. Each
 * provider except the API adapter is wrapped in DoubleCheck, so it creates its object at most once
 * per component and only on first use. inject hands the cached presenter to the fragment, so
 * repeated injections through one component share it.
 */
package com.zenvevio.chat.apad.publiclesson.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.di.module.MyPublicLessonModule;
import com.zenvevio.chat.apad.publiclesson.di.module.MyPublicLessonModule_ProvideModelFactory;
import com.zenvevio.chat.apad.publiclesson.di.module.MyPublicLessonModule_ProvideViewFactory;
import com.zenvevio.chat.apad.publiclesson.model.interactor.MyPublicLessonInteractor;
import com.zenvevio.chat.apad.publiclesson.model.interactor.MyPublicLessonInteractor_Factory;
import com.zenvevio.chat.apad.publiclesson.presenter.MyPublicLessonPresenter;
import com.zenvevio.chat.apad.publiclesson.presenter.MyPublicLessonPresenter_Factory;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.MyPublicLessonFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyPublicLessonComponent implements MyPublicLessonComponent {
  private Provider<MyPublicLessonContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<MyPublicLessonInteractor> myPublicLessonInteractorProvider;

  private Provider<MyPublicLessonContract.Interactor> provideModelProvider;

  private Provider<MyPublicLessonPresenter> myPublicLessonPresenterProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked.
   */
  private DaggerMyPublicLessonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters: each factory below captures the provider fields assigned above it, so moving
    // a line up would capture a null field.
    this.provideViewProvider =
        DoubleCheck.provider(
            MyPublicLessonModule_ProvideViewFactory.create(builder.myPublicLessonModule));

    // Not cached itself, but the interactor provider below is, so the API is read from
    // AppComponent once, when the interactor is first built.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(
            builder.appComponent);

    this.myPublicLessonInteractorProvider =
        DoubleCheck.provider(MyPublicLessonInteractor_Factory.create(zenveVioAppApiProvider));

    // The module maps the concrete interactor onto the contract type the presenter asks for.
    this.provideModelProvider =
        DoubleCheck.provider(
            MyPublicLessonModule_ProvideModelFactory.create(
                builder.myPublicLessonModule, myPublicLessonInteractorProvider));

    this.myPublicLessonPresenterProvider =
        DoubleCheck.provider(
            MyPublicLessonPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(MyPublicLessonFragment myPublicLessonFragment) {
    injectMyPublicLessonFragment(myPublicLessonFragment);
  }

  private MyPublicLessonFragment injectMyPublicLessonFragment(
      MyPublicLessonFragment myPublicLessonFragment) {
    // This get call is what first builds the whole chain; later injects receive the same
    // presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(
        myPublicLessonFragment, myPublicLessonPresenterProvider.get());
    return myPublicLessonFragment;
  }

  public static final class Builder {
    private MyPublicLessonModule myPublicLessonModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyPublicLessonComponent build() {
      // build fails fast with IllegalStateException naming the missing input, and the module is
      // checked first.
      if (myPublicLessonModule == null) {
        throw new IllegalStateException(
            MyPublicLessonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyPublicLessonComponent(this);
    }

    public Builder myPublicLessonModule(MyPublicLessonModule myPublicLessonModule) {
      // A null argument throws NullPointerException here rather than at build time.
      this.myPublicLessonModule = Preconditions.checkNotNull(myPublicLessonModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.zenveVioAppApi() to a Provider. A null return throws NullPointerException
   * instead of being injected.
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
