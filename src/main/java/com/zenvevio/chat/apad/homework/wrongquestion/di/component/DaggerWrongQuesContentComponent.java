/*
 * Builds the dependency graph for the two fragments named in WrongQuesContentComponent. The
 * Builder requires both the module and the app component, and the constructor wires every provider
 * once. Each inject call then hands the fragment a presenter from the cached presenter provider.
 * The view, interactor, model and presenter providers are wrapped in DoubleCheck, so one component
 * yields a single presenter. Injecting both fragments from the same component gives them the same
 * presenter object, bound to the one view the module was created with.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.di.module.WrongQuesContentModule;
import com.zenvevio.chat.apad.homework.wrongquestion.di.module.WrongQuesContentModule_ProvideModelFactory;
import com.zenvevio.chat.apad.homework.wrongquestion.di.module.WrongQuesContentModule_ProvideViewFactory;
import com.zenvevio.chat.apad.homework.wrongquestion.model.interactor.WrongQuesContentInteractor;
import com.zenvevio.chat.apad.homework.wrongquestion.model.interactor.WrongQuesContentInteractor_Factory;
import com.zenvevio.chat.apad.homework.wrongquestion.presenter.WrongQuesContentPresenter;
import com.zenvevio.chat.apad.homework.wrongquestion.presenter.WrongQuesContentPresenter_Factory;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesDoExerciseFragment;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesExerciseFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWrongQuesContentComponent implements WrongQuesContentComponent {
  private Provider<WrongQuesContentContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<WrongQuesContentInteractor> wrongQuesContentInteractorProvider;

  private Provider<WrongQuesContentContract.Interactor> provideModelProvider;

  private Provider<WrongQuesContentPresenter> wrongQuesContentPresenterProvider;

  /**
   * Providers are wired here, before the instance is returned, so any inject call finds them set.
   */
  private DaggerWrongQuesContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This is the view the module was constructed with, and DoubleCheck keeps the first result.
    this.provideViewProvider =
        DoubleCheck.provider(
            WrongQuesContentModule_ProvideViewFactory.create(builder.wrongQuesContentModule));

    // This provider is not cached, so each get() asks the app component again. The interactor
    // below is cached, though, so the API is fetched once per component.
    this.zenveVioAppApiProvider =
        new ZenveVioAppApiProvider(builder.appComponent);

    this.wrongQuesContentInteractorProvider =
        DoubleCheck.provider(
            WrongQuesContentInteractor_Factory.create(zenveVioAppApiProvider));

    // provideModel returns the cached interactor unchanged, typed as the contract interface.
    this.provideModelProvider =
        DoubleCheck.provider(
            WrongQuesContentModule_ProvideModelFactory.create(
                builder.wrongQuesContentModule, wrongQuesContentInteractorProvider));

    // This step must come last because the factory captures the view and model provider references
    // at create time. Assigning those providers later would leave the factory holding nulls, and
    // its first get() would fail.
    this.wrongQuesContentPresenterProvider =
        DoubleCheck.provider(
            WrongQuesContentPresenter_Factory.create(
                provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(WrongQuesExerciseFragment fragment) {
    injectWrongQuesExerciseFragment(fragment);
  }

  @Override
  public void inject(WrongQuesDoExerciseFragment fragment) {
    injectWrongQuesDoExerciseFragment(fragment);
  }

  private WrongQuesExerciseFragment injectWrongQuesExerciseFragment(
      WrongQuesExerciseFragment instance) {
    // get() returns the same cached presenter on every call, so re-injecting a fragment does not
    // create a new one.
    BaseMVPFragment_MembersInjector.injectMPresenter(
        instance, wrongQuesContentPresenterProvider.get());
    return instance;
  }

  private WrongQuesDoExerciseFragment injectWrongQuesDoExerciseFragment(
      WrongQuesDoExerciseFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(
        instance, wrongQuesContentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WrongQuesContentModule wrongQuesContentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing piece. The module is checked first, so when
     * both are absent only the module is reported.
     */
    public WrongQuesContentComponent build() {
      if (wrongQuesContentModule == null) {
        throw new IllegalStateException(
            WrongQuesContentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWrongQuesContentComponent(this);
    }

    public Builder wrongQuesContentModule(WrongQuesContentModule wrongQuesContentModule) {
      // A null argument fails here with NullPointerException, not later in build().
      this.wrongQuesContentModule = Preconditions.checkNotNull(wrongQuesContentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ZenveVioAppApiProvider implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    ZenveVioAppApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null API from the app component throws NullPointerException with this message instead of
      // reaching the interactor.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
