/*
 * Wires the my-course-have screen with Dagger. The Builder takes a MyCourseHaveModule and an
 * AppComponent, and build() checks that both are set. The constructor then chains providers so
 * that the view and the interactor feed the presenter factory. The API comes from the AppComponent
 * through a small adapter on each request. The view, interactor, model and presenter providers are
 * wrapped in DoubleCheck, so each object is made once per component instance. inject() hands the
 * fragment its presenter through the base MVP fragment's member injector, so every fragment
 * injected by one component gets the same presenter.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.MyCourseHaveContract;
import com.zenvevio.chat.apad.course.di.module.MyCourseHaveModule;
import com.zenvevio.chat.apad.course.di.module.MyCourseHaveModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.MyCourseHaveModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseHaveInteractor;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseHaveInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.MyCourseHavePresenter;
import com.zenvevio.chat.apad.course.presenter.MyCourseHavePresenter_Factory;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseHaveFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyCourseHaveComponent implements MyCourseHaveComponent {
  private Provider<MyCourseHaveContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<MyCourseHaveInteractor> myCourseHaveInteractorProvider;

  private Provider<MyCourseHaveContract.Interactor> provideModelProvider;

  private Provider<MyCourseHavePresenter> myCourseHavePresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerMyCourseHaveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from providers assigned above it, and moving a line
   * would pass a still-null field to a factory. No objects are created here; each one is made on
   * the first get().
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(MyCourseHaveModule_ProvideViewFactory.create(builder.myCourseHaveModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    // DoubleCheck caches the interactor, so the model provider and any other consumer all share
    // one instance.
    this.myCourseHaveInteractorProvider =
        DoubleCheck.provider(MyCourseHaveInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(
            MyCourseHaveModule_ProvideModelFactory.create(
                builder.myCourseHaveModule, myCourseHaveInteractorProvider));

    // The presenter factory depends on the view and model providers, which is why this assignment
    // comes last.
    this.myCourseHavePresenterProvider =
        DoubleCheck.provider(
            MyCourseHavePresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(MyCourseHaveFragment myCourseHaveFragment) {
    injectMyCourseHaveFragment(myCourseHaveFragment);
  }

  private MyCourseHaveFragment injectMyCourseHaveFragment(MyCourseHaveFragment instance) {
    // The first call builds the presenter, and through it the view and interactor; later calls
    // return the cached presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, myCourseHavePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyCourseHaveModule myCourseHaveModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing type; for example, calling build()
     * after setting only appComponent reports the module's canonical name.
     */
    public MyCourseHaveComponent build() {
      if (myCourseHaveModule == null) {
        throw new IllegalStateException(
            MyCourseHaveModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCourseHaveComponent(this);
    }

    public Builder myCourseHaveModule(MyCourseHaveModule myCourseHaveModule) {
      // checkNotNull rejects a null module here with NullPointerException, before build() is
      // reached.
      this.myCourseHaveModule = Preconditions.checkNotNull(myCourseHaveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.zenveVioAppApi() to a Provider without caching, so each get() calls the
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
      // A null API from the AppComponent fails here with NullPointerException instead of reaching
      // the interactor.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
