/*
 * Builds the object graph that gives a DoExerciseFragment its homework list presenter. The Builder
 * requires both a NewHomeworkListModule and an AppComponent. initialize then chains the providers
 * in order: the view comes from the module, the API from the AppComponent, the interactor from the
 * API, the contract interactor from the module, and finally the presenter from the view and the
 * contract interactor. inject stores that presenter in the fragment's mPresenter field.
 */
package com.zenvevio.chat.apad.homework.homeworklist.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;
import com.zenvevio.chat.apad.homework.homeworklist.di.module.NewHomeworkListModule;
import com.zenvevio.chat.apad.homework.homeworklist.di.module.NewHomeworkListModule_ProvideModelFactory;
import com.zenvevio.chat.apad.homework.homeworklist.di.module.NewHomeworkListModule_ProvideViewFactory;
import com.zenvevio.chat.apad.homework.homeworklist.model.interactor.NewHomeworkListInteractor;
import com.zenvevio.chat.apad.homework.homeworklist.model.interactor.NewHomeworkListInteractor_Factory;
import com.zenvevio.chat.apad.homework.homeworklist.presenter.NewHomeworkListPresenter;
import com.zenvevio.chat.apad.homework.homeworklist.presenter.NewHomeworkListPresenter_Factory;
import com.zenvevio.chat.apad.homework.homeworklist.ui.fragment.DoExerciseFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewHomeworkListComponent implements NewHomeworkListComponent {
  private Provider<NewHomeworkListContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<NewHomeworkListInteractor> newHomeworkListInteractorProvider;

  private Provider<NewHomeworkListContract.Interactor> provideModelProvider;

  private Provider<NewHomeworkListPresenter> newHomeworkListPresenterProvider;

  /**
   * Private, so the only way to construct one is through Builder.build, after it has checked both
   * dependencies.
   */
  private DaggerNewHomeworkListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first result, so every later get on this component returns
    // that same instance.
    this.provideViewProvider = DoubleCheck.provider(NewHomeworkListModule_ProvideViewFactory.create(builder.newHomeworkListModule));
    // This adapter is not wrapped in DoubleCheck, so each get asks the AppComponent again.
    this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
    this.newHomeworkListInteractorProvider = DoubleCheck.provider(NewHomeworkListInteractor_Factory.create(zenveVioAppApiProvider));
    this.provideModelProvider = DoubleCheck.provider(NewHomeworkListModule_ProvideModelFactory.create(builder.newHomeworkListModule, newHomeworkListInteractorProvider));
    // Each provider must be assigned before a later factory receives it, so reordering these lines
    // would pass null into a factory.
    this.newHomeworkListPresenterProvider = DoubleCheck.provider(NewHomeworkListPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(DoExerciseFragment doExerciseFragment) {
    injectDoExerciseFragment(doExerciseFragment);
  }

  private DoExerciseFragment injectDoExerciseFragment(DoExerciseFragment instance) {
    // The presenter provider is double-checked, so two fragments injected through the same
    // component would share one presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, newHomeworkListPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NewHomeworkListModule newHomeworkListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public NewHomeworkListComponent build() {
      // build fails with an IllegalStateException that names the missing dependency, instead of
      // failing later inside a provider.
      if (newHomeworkListModule == null) {
        throw new IllegalStateException(NewHomeworkListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewHomeworkListComponent(this);
    }

    public Builder newHomeworkListModule(NewHomeworkListModule newHomeworkListModule) {
      // checkNotNull rejects a null argument immediately with a NullPointerException.
      this.newHomeworkListModule = Preconditions.checkNotNull(newHomeworkListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // If the AppComponent returns a null API, this throws a NullPointerException instead of
      // passing the null on to the interactor.
      return Preconditions.checkNotNull(appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
