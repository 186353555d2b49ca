/*
 * Builds the graph that hands HomeWorkReportFrg its presenter: the Builder collects a
 * HomeworkReportFrgModule and an AppComponent, initialize chains the providers, and inject sets
 * the presenter. Data flows from the AppComponent's API into the interactor, then through the
 * module's provideModel to the contract's Interactor, and together with the module's view into the
 * presenter.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;
import com.zenvevio.chat.apad.homework.homeworkreport.di.module.HomeworkReportFrgModule;
import com.zenvevio.chat.apad.homework.homeworkreport.di.module.HomeworkReportFrgModule_ProvideModelFactory;
import com.zenvevio.chat.apad.homework.homeworkreport.di.module.HomeworkReportFrgModule_ProvideViewFactory;
import com.zenvevio.chat.apad.homework.homeworkreport.model.interactor.HomeworkReportFrgInteractor;
import com.zenvevio.chat.apad.homework.homeworkreport.model.interactor.HomeworkReportFrgInteractor_Factory;
import com.zenvevio.chat.apad.homework.homeworkreport.presenter.HomeworkReportFrgPresenter;
import com.zenvevio.chat.apad.homework.homeworkreport.presenter.HomeworkReportFrgPresenter_Factory;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a HomeworkReportFrgModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerHomeworkReportFrgComponent implements HomeworkReportFrgComponent {
  /**
   * Each provider below is assigned once in initialize and is read only through get().
   */
  private Provider<HomeworkReportFrgContract.View> provideViewProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so every get() asks the AppComponent again. Its
   * only user is the cached interactor provider, so in practice it is asked once per component.
   */
  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<HomeworkReportFrgInteractor> homeworkReportFrgInteractorProvider;

  private Provider<HomeworkReportFrgContract.Interactor> provideModelProvider;

  private Provider<HomeworkReportFrgPresenter> homeworkReportFrgPresenterProvider;

  private DaggerHomeworkReportFrgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is built from the ones assigned above it, and a line that
   * read a field not yet set would capture null. Nothing is constructed here, because DoubleCheck
   * defers each object to its first get().
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(HomeworkReportFrgModule_ProvideViewFactory.create(builder.homeworkReportFrgModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.homeworkReportFrgInteractorProvider =
        DoubleCheck.provider(HomeworkReportFrgInteractor_Factory.create(zenveVioAppApiProvider));

    // This is the same module object the view factory uses, so both bindings come from one module
    // instance.
    this.provideModelProvider =
        DoubleCheck.provider(HomeworkReportFrgModule_ProvideModelFactory.create(builder.homeworkReportFrgModule, homeworkReportFrgInteractorProvider));

    this.homeworkReportFrgPresenterProvider =
        DoubleCheck.provider(HomeworkReportFrgPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(HomeWorkReportFrg homeWorkReportFrg) {
    injectHomeWorkReportFrg(homeWorkReportFrg);
  }

  private HomeWorkReportFrg injectHomeWorkReportFrg(HomeWorkReportFrg instance) {
    // The first inject creates the view lookup, the interactor and the presenter. Later injects,
    // even into another fragment object, get that same presenter, tied to the view the module was
    // built with.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, homeworkReportFrgPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeworkReportFrgModule homeworkReportFrgModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeworkReportFrgComponent build() {
      // build fails with an IllegalStateException naming the missing type, such as
      // "...HomeworkReportFrgModule must be set", when a setter was skipped.
      if (homeworkReportFrgModule == null) {
        throw new IllegalStateException(HomeworkReportFrgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeworkReportFrgComponent(this);
    }

    public Builder homeworkReportFrgModule(HomeworkReportFrgModule homeworkReportFrgModule) {
      // A null argument throws NullPointerException here, so build never sees a null that was
      // passed in.
      this.homeworkReportFrgModule = Preconditions.checkNotNull(homeworkReportFrgModule);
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
      // A null API from the AppComponent throws NullPointerException with this message instead of
      // reaching the interactor.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
