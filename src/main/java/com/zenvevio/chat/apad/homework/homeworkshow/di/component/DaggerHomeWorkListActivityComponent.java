/*
 * Builds the graph that hands HomeworkShowFragment and CorrectResultFragment a presenter: the
 * Builder collects a HomeWorkListActivityModule and an AppComponent, initialize chains the
 * providers, and each inject sets the fragment's presenter. Data flows from the AppComponent's API
 * into the interactor, then through the module's provideModel to the contract's Interactor, and
 * together with the module's single view into HomeWorkShowPresenter.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.di.module.HomeWorkListActivityModule;
import com.zenvevio.chat.apad.homework.homeworkshow.di.module.HomeWorkListActivityModule_ProvideModelFactory;
import com.zenvevio.chat.apad.homework.homeworkshow.di.module.HomeWorkListActivityModule_ProvideViewFactory;
import com.zenvevio.chat.apad.homework.homeworkshow.model.interactor.HomeWorkListActivityInteractor;
import com.zenvevio.chat.apad.homework.homeworkshow.model.interactor.HomeWorkListActivityInteractor_Factory;
import com.zenvevio.chat.apad.homework.homeworkshow.presenter.HomeWorkShowPresenter;
import com.zenvevio.chat.apad.homework.homeworkshow.presenter.HomeWorkShowPresenter_Factory;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.HomeworkShowFragment;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.CorrectResultFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a HomeWorkListActivityModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerHomeWorkListActivityComponent implements HomeWorkListActivityComponent {
  /**
   * Each provider below is assigned once in initialize and is read only through get().
   */
  private Provider<HomeWorkListActivityContract.View> provideViewProvider;

  /**
   * This provider is not cached, so each get() asks the AppComponent again. Its only user is the
   * cached interactor provider, so in practice it is asked once per component.
   */
  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<HomeWorkListActivityInteractor> homeWorkListActivityInteractorProvider;

  private Provider<HomeWorkListActivityContract.Interactor> provideModelProvider;

  private Provider<HomeWorkShowPresenter> homeWorkShowPresenterProvider;

  private DaggerHomeWorkListActivityComponent(Builder builder) {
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
        DoubleCheck.provider(HomeWorkListActivityModule_ProvideViewFactory.create(builder.homeWorkListActivityModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.homeWorkListActivityInteractorProvider =
        DoubleCheck.provider(HomeWorkListActivityInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(HomeWorkListActivityModule_ProvideModelFactory.create(builder.homeWorkListActivityModule, homeWorkListActivityInteractorProvider));

    // The presenter depends on a single view, yet both fragment types receive it, so it reports to
    // whichever view the module holds.
    this.homeWorkShowPresenterProvider =
        DoubleCheck.provider(HomeWorkShowPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(HomeworkShowFragment homeworkShowFragment) {
    injectHomeworkShowFragment(homeworkShowFragment);
  }

  private HomeworkShowFragment injectHomeworkShowFragment(HomeworkShowFragment instance) {
    // The first inject of either fragment builds the presenter, and every later inject on this
    // component object, for either type, gets that same instance.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, homeWorkShowPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CorrectResultFragment correctResultFragment) {
    injectCorrectResultFragment(correctResultFragment);
  }

  private CorrectResultFragment injectCorrectResultFragment(CorrectResultFragment instance) {
    // This uses the same provider as above, so a CorrectResultFragment injected after a
    // HomeworkShowFragment shares that fragment's presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, homeWorkShowPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeWorkListActivityModule homeWorkListActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeWorkListActivityComponent build() {
      // build fails with an IllegalStateException naming the missing type, such as
      // "...HomeWorkListActivityModule must be set", when a setter was skipped.
      if (homeWorkListActivityModule == null) {
        throw new IllegalStateException(HomeWorkListActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeWorkListActivityComponent(this);
    }

    public Builder homeWorkListActivityModule(HomeWorkListActivityModule homeWorkListActivityModule) {
      // A null argument throws NullPointerException here, so build never sees a null that was
      // passed in.
      this.homeWorkListActivityModule = Preconditions.checkNotNull(homeWorkListActivityModule);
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
