/*
 * Wires the need-course screen with Dagger. The Builder must receive a NeedCourseModule and an
 * AppComponent before build() succeeds. The interactor takes two APIs, the app API and the chat
 * API, each read from the AppComponent through its own uncached adapter. The view, interactor,
 * model and presenter are wrapped in DoubleCheck, so one component creates each of them at most
 * once. inject() gives a NeedCourseFragment the cached presenter through the base MVP fragment's
 * member injector, so repeated injections share that presenter.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.apad.course.contract.NeedCourseContract;
import com.zenvevio.chat.apad.course.di.module.NeedCourseModule;
import com.zenvevio.chat.apad.course.di.module.NeedCourseModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.NeedCourseModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.NeedCourseInteractor;
import com.zenvevio.chat.apad.course.model.interactor.NeedCourseInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.NeedCoursePresenter;
import com.zenvevio.chat.apad.course.presenter.NeedCoursePresenter_Factory;
import com.zenvevio.chat.apad.course.ui.fragment.NeedCourseFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerNeedCourseComponent implements NeedCourseComponent {
  private Provider<NeedCourseContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<ZenveVioChatApi> zenveVioChatApiProvider;

  private Provider<NeedCourseInteractor> needCourseInteractorProvider;

  private Provider<NeedCourseContract.Interactor> provideModelProvider;

  private Provider<NeedCoursePresenter> needCoursePresenterProvider;

  /**
   * Reached only through Builder.build(), so both builder fields are known to be non-null here.
   */
  private DaggerNeedCourseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow the dependency order: APIs before the interactor, the interactor before the
   * model, and view and model before the presenter. Reordering them would hand a null provider to
   * a factory. Nothing is built until the first get().
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(NeedCourseModule_ProvideViewFactory.create(builder.needCourseModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    // This is a separate adapter from the app API one above; both read from the same AppComponent.
    this.zenveVioChatApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi(
            builder.appComponent);

    // Argument order matches the interactor factory's parameters: the app API first, then the chat
    // API.
    this.needCourseInteractorProvider =
        DoubleCheck.provider(
            NeedCourseInteractor_Factory.create(zenveVioAppApiProvider, zenveVioChatApiProvider));

    // The module's provideModel binds the concrete interactor to the contract's Interactor type,
    // and DoubleCheck keeps that result once made.
    this.provideModelProvider =
        DoubleCheck.provider(
            NeedCourseModule_ProvideModelFactory.create(
                builder.needCourseModule, needCourseInteractorProvider));

    this.needCoursePresenterProvider =
        DoubleCheck.provider(
            NeedCoursePresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(NeedCourseFragment needCourseFragment) {
    injectNeedCourseFragment(needCourseFragment);
  }

  private NeedCourseFragment injectNeedCourseFragment(NeedCourseFragment instance) {
    // The first injection triggers the whole chain (APIs, interactor, model, view and presenter);
    // later injections reuse the cached presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, needCoursePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NeedCourseModule needCourseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing dependency produces IllegalStateException with that type's canonical name, and
     * the module is checked first.
     */
    public NeedCourseComponent build() {
      if (needCourseModule == null) {
        throw new IllegalStateException(NeedCourseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNeedCourseComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, so build() only ever sees an unset
     * field, never an explicitly set null.
     */
    public Builder needCourseModule(NeedCourseModule needCourseModule) {
      this.needCourseModule = Preconditions.checkNotNull(needCourseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.zenveVioAppApi() to Provider. No caching is done, so each get() asks the
   * AppComponent again.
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
   * Same bridge pattern for the chat API; the interactor takes both adapters.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi
      implements Provider<ZenveVioChatApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioChatApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioChatApi get() {
      // A null chat API from the AppComponent surfaces here as NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponent.zenveVioChatApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
