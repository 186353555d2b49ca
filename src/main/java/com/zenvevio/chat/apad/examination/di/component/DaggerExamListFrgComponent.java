/*
 * Builds the object graph for ExamListFrg: a Builder collects a module and an AppComponent,
 * initialize chains providers from the view and the network api through the interactor to the
 * presenter, and inject hands that presenter to the fragment through
 * BaseMVPFragment_MembersInjector.
 */
package com.zenvevio.chat.apad.examination.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;
import com.zenvevio.chat.apad.examination.di.module.ExamListFrgModule;
import com.zenvevio.chat.apad.examination.di.module.ExamListFrgModule_ProvideModelFactory;
import com.zenvevio.chat.apad.examination.di.module.ExamListFrgModule_ProvideViewFactory;
import com.zenvevio.chat.apad.examination.model.interactor.ExamListFrgInteractor;
import com.zenvevio.chat.apad.examination.model.interactor.ExamListFrgInteractor_Factory;
import com.zenvevio.chat.apad.examination.presenter.ExamListFrgPresenter;
import com.zenvevio.chat.apad.examination.presenter.ExamListFrgPresenter_Factory;
import com.zenvevio.chat.apad.examination.ui.fragment.ExamListFrg;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a ExamListFrgModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerExamListFrgComponent implements ExamListFrgComponent {
  /**
   * Cached wrapper around the module's view factory, so the presenter receives a single view
   * object.
   */
  private Provider<ExamListFrgContract.View> provideViewProvider;

  /**
   * Not wrapped in DoubleCheck; each get() asks the AppComponent again.
   */
  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<ExamListFrgInteractor> examListFrgInteractorProvider;

  /**
   * The interactor typed as the contract interface, produced by the module from the concrete
   * interactor provider.
   */
  private Provider<ExamListFrgContract.Interactor> provideModelProvider;

  private Provider<ExamListFrgPresenter> examListFrgPresenterProvider;

  private DaggerExamListFrgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, and a field read before its
   * assignment would be passed to its factory as null.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(ExamListFrgModule_ProvideViewFactory.create(builder.examListFrgModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.examListFrgInteractorProvider =
        DoubleCheck.provider(ExamListFrgInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(ExamListFrgModule_ProvideModelFactory.create(builder.examListFrgModule, examListFrgInteractorProvider));

    this.examListFrgPresenterProvider =
        DoubleCheck.provider(ExamListFrgPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  /**
   * Calling inject on two fragments with the same component gives both the same presenter, since
   * its provider caches; a new component gives a new one.
   */
  @Override
  public void inject(ExamListFrg examListFrg) {
    injectExamListFrg(examListFrg);
  }

  private ExamListFrg injectExamListFrg(ExamListFrg instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, examListFrgPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ExamListFrgModule examListFrgModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing part, before any provider is built.
     */
    public ExamListFrgComponent build() {
      if (examListFrgModule == null) {
        throw new IllegalStateException(ExamListFrgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExamListFrgComponent(this);
    }

    public Builder examListFrgModule(ExamListFrgModule examListFrgModule) {
      // checkNotNull throws NullPointerException at once, so a null argument never reaches
      // build().
      this.examListFrgModule = Preconditions.checkNotNull(examListFrgModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's api accessor to a Provider that the interactor factory can take.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null api from the AppComponent throws NullPointerException here, when the interactor is
      // first created.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
