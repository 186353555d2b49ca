/*
 * Builds a small object graph. The module's view and the AppComponent's API feed the interactor,
 * which the module returns as the contract's Interactor; view and Interactor then feed the
 * presenter. inject hands that presenter to a BrushQuesChapterFragment through BaseMVPFragment's
 * member injector. The API provider is the only one not wrapped in DoubleCheck.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;
import com.zenvevio.chat.apad.homework.homeworkchapter.di.module.HomeworkChapterModule;
import com.zenvevio.chat.apad.homework.homeworkchapter.di.module.HomeworkChapterModule_ProvideModelFactory;
import com.zenvevio.chat.apad.homework.homeworkchapter.di.module.HomeworkChapterModule_ProvideViewFactory;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.interactor.HomeworkChapterInteractor;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.interactor.HomeworkChapterInteractor_Factory;
import com.zenvevio.chat.apad.homework.homeworkchapter.presenter.HomeworkChapterPresenter;
import com.zenvevio.chat.apad.homework.homeworkchapter.presenter.HomeworkChapterPresenter_Factory;
import com.zenvevio.chat.apad.homework.homeworkchapter.ui.fragment.BrushQuesChapterFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires a presenter into the screen from a HomeworkChapterModule and an AppComponent. Both must be set before
 * build(). View, interactor and presenter are created once per component object.
 */
@SuppressWarnings("unchecked")
public final class DaggerHomeworkChapterComponent implements HomeworkChapterComponent {
  private Provider<HomeworkChapterContract.View> provideViewProvider;

  /**
   * Not memoized, so each get() goes to AppComponent.zenveVioAppApi().
   */
  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<HomeworkChapterInteractor> homeworkChapterInteractorProvider;

  /**
   * Exposes the same memoized interactor as the contract's Interactor type.
   */
  private Provider<HomeworkChapterContract.Interactor> provideModelProvider;

  private Provider<HomeworkChapterPresenter> homeworkChapterPresenterProvider;

  private DaggerHomeworkChapterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, and a provider moved
   * earlier would capture a null field.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        DoubleCheck.provider(HomeworkChapterModule_ProvideViewFactory.create(builder.homeworkChapterModule));

    this.zenveVioAppApiProvider =
        new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.homeworkChapterInteractorProvider =
        DoubleCheck.provider(HomeworkChapterInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider =
        DoubleCheck.provider(HomeworkChapterModule_ProvideModelFactory.create(builder.homeworkChapterModule, homeworkChapterInteractorProvider));

    this.homeworkChapterPresenterProvider =
        DoubleCheck.provider(HomeworkChapterPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(BrushQuesChapterFragment brushQuesChapterFragment) {
    injectBrushQuesChapterFragment(brushQuesChapterFragment);
  }

  private BrushQuesChapterFragment injectBrushQuesChapterFragment(BrushQuesChapterFragment instance) {
    // Every fragment injected by the same component gets the same presenter, which holds the
    // module's single view.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, homeworkChapterPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeworkChapterModule homeworkChapterModule;

    private AppComponent appComponent;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {}

    public HomeworkChapterComponent build() {
      // A missing input fails here rather than later, when a provider is first used.
      if (homeworkChapterModule == null) {
        throw new IllegalStateException(HomeworkChapterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeworkChapterComponent(this);
    }

    public Builder homeworkChapterModule(HomeworkChapterModule homeworkChapterModule) {
      // A null argument throws NullPointerException at once, so build() only catches inputs that
      // were never set.
      this.homeworkChapterModule = Preconditions.checkNotNull(homeworkChapterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.zenveVioAppApi() to a Provider so the interactor factory can take it.
   */
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi
      implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null API from the AppComponent throws NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
