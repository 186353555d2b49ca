/*
 * Dagger component that wires PublicLessonFragment's presenter. The module supplies the view and,
 * from the concrete interactor, the contract-typed model, while AppComponent supplies the API the
 * interactor is built on. The Builder refuses to build without both the module and the
 * AppComponent. Apart from the API adapter, every provider is a lazy DoubleCheck, so the view,
 * interactor, model and presenter are each created once per component, the first time a presenter
 * is requested. inject stores that single presenter on the fragment.
 */
package com.zenvevio.chat.apad.publiclesson.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonModule;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonModule_ProvideModelFactory;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonModule_ProvideViewFactory;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonInteractor;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonInteractor_Factory;
import com.zenvevio.chat.apad.publiclesson.presenter.PublicLessonPresenter;
import com.zenvevio.chat.apad.publiclesson.presenter.PublicLessonPresenter_Factory;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.PublicLessonFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublicLessonComponent implements PublicLessonComponent {
  private Provider<PublicLessonContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<PublicLessonInteractor> publicLessonInteractorProvider;

  private Provider<PublicLessonContract.Interactor> provideModelProvider;

  private Provider<PublicLessonPresenter> publicLessonPresenterProvider;

  /**
   * Reachable only through Builder.build, which guarantees both builder fields are non-null here.
   */
  private DaggerPublicLessonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assignments run in dependency order because each create call captures the fields set before
    // it; reordering would hand a factory a null provider.
    this.provideViewProvider =
        DoubleCheck.provider(PublicLessonModule_ProvideViewFactory.create(builder.publicLessonModule));

    // Left uncached on purpose of the wiring shown: each get() calls appComponent.zenveVioAppApi()
    // again.
    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(
            builder.appComponent);

    // Caching here also means the API adapter is consulted only when this interactor is first
    // created.
    this.publicLessonInteractorProvider =
        DoubleCheck.provider(PublicLessonInteractor_Factory.create(zenveVioAppApiProvider));

    // Turns the concrete PublicLessonInteractor into the PublicLessonContract.Interactor the
    // presenter factory expects.
    this.provideModelProvider =
        DoubleCheck.provider(
            PublicLessonModule_ProvideModelFactory.create(
                builder.publicLessonModule, publicLessonInteractorProvider));

    // The presenter combines the cached view and the cached model, so every inject from this
    // component gets the same presenter.
    this.publicLessonPresenterProvider =
        DoubleCheck.provider(
            PublicLessonPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(PublicLessonFragment publicLessonFragment) {
    injectPublicLessonFragment(publicLessonFragment);
  }

  private PublicLessonFragment injectPublicLessonFragment(
      PublicLessonFragment publicLessonFragment) {
    // The first get call here triggers creation of the view, interactor, model and presenter in
    // turn.
    BaseMVPFragment_MembersInjector.injectMPresenter(
        publicLessonFragment, publicLessonPresenterProvider.get());
    return publicLessonFragment;
  }

  public static final class Builder {
    private PublicLessonModule publicLessonModule;

    private AppComponent appComponent;

    private Builder() {}

    public PublicLessonComponent build() {
      // The module is checked before the AppComponent, so when both are missing the exception
      // names the module.
      if (publicLessonModule == null) {
        throw new IllegalStateException(PublicLessonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicLessonComponent(this);
    }

    public Builder publicLessonModule(PublicLessonModule publicLessonModule) {
      // Rejects null immediately with NullPointerException instead of leaving it for build to
      // report.
      this.publicLessonModule = Preconditions.checkNotNull(publicLessonModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Provider over AppComponent.zenveVioAppApi(). A null result fails with NullPointerException and
   * the message below.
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
