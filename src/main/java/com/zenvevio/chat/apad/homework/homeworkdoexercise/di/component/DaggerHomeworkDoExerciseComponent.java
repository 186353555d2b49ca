/*
 * Wires the exercise screen's object graph. The builder takes a module carrying the view and an
 * app component supplying the API client. initialize then chains providers from the API through
 * the interactor and model binding up to the presenter. Injecting a fragment sets its presenter
 * from that chain. Every provider except the API one is wrapped in DoubleCheck, so each of those
 * instances is created once per component and then shared.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module.HomeworkDoExerciseModule;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module.HomeworkDoExerciseModule_ProvideModelFactory;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module.HomeworkDoExerciseModule_ProvideViewFactory;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.interactor.HomeworkDoExerciseInteractor;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.interactor.HomeworkDoExerciseInteractor_Factory;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.presenter.HomeworkDoExercisePresenter;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.presenter.HomeworkDoExercisePresenter_Factory;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.fragment.BrushQuesKnowledgeFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeworkDoExerciseComponent implements HomeworkDoExerciseComponent {
  private Provider<HomeworkDoExerciseContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<HomeworkDoExerciseInteractor> homeworkDoExerciseInteractorProvider;

  private Provider<HomeworkDoExerciseContract.Interactor> provideModelProvider;

  private Provider<HomeworkDoExercisePresenter> homeworkDoExercisePresenterProvider;

  private DaggerHomeworkDoExerciseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the ones it depends on, because the factories capture provider
   * references when they are created.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(
            HomeworkDoExerciseModule_ProvideViewFactory.create(builder.homeworkDoExerciseModule));

    // The API client is not cached here: each get() asks the app component again, and a null
    // result throws NullPointerException.
    this.zenveVioAppApiProvider =
        new Provider<ZenveVioAppApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ZenveVioAppApi get() {
            return Preconditions.checkNotNull(
                appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached, so the interactor is built once and the API provider is consulted only on that first
    // call.
    this.homeworkDoExerciseInteractorProvider =
        DoubleCheck.provider(HomeworkDoExerciseInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(
            HomeworkDoExerciseModule_ProvideModelFactory.create(
                builder.homeworkDoExerciseModule, homeworkDoExerciseInteractorProvider));

    // Also cached, so injecting several fragments through one component hands each the same
    // presenter instance.
    this.homeworkDoExercisePresenterProvider =
        DoubleCheck.provider(
            HomeworkDoExercisePresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(BrushQuesKnowledgeFragment fragment) {
    injectBrushQuesKnowledgeFragment(fragment);
  }

  /**
   * Only the presenter member is set. The fragment is returned for chaining, but inject ignores
   * the return value.
   */
  private BrushQuesKnowledgeFragment injectBrushQuesKnowledgeFragment(
      BrushQuesKnowledgeFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(
        instance, homeworkDoExercisePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeworkDoExerciseModule homeworkDoExerciseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build. A missing one fails here with
     * IllegalStateException naming the absent type, not later during injection.
     */
    public HomeworkDoExerciseComponent build() {
      if (homeworkDoExerciseModule == null) {
        throw new IllegalStateException(
            HomeworkDoExerciseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeworkDoExerciseComponent(this);
    }

    /**
     * A null argument throws immediately, so build's null check only catches setters that were
     * never called.
     */
    public Builder homeworkDoExerciseModule(HomeworkDoExerciseModule homeworkDoExerciseModule) {
      this.homeworkDoExerciseModule = Preconditions.checkNotNull(homeworkDoExerciseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
