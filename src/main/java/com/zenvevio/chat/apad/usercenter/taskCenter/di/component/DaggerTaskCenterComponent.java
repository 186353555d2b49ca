/*
 * Injects the task center presenter into a TaskCenterFragment, built from a TaskCenterModule and a
 * parent AppComponent. The Builder requires both before build, then initialize chains providers:
 * the API from AppComponent feeds TaskCenterInteractor, the module turns that into the contract's
 * Interactor, and the module's View plus that Interactor feed TaskCenterPresenter. Every provider
 * except the API adapter is wrapped in DoubleCheck, so within one component each object is created
 * once and reused.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;
import com.zenvevio.chat.apad.usercenter.taskCenter.di.module.TaskCenterModule;
import com.zenvevio.chat.apad.usercenter.taskCenter.di.module.TaskCenterModule_ProvideModelFactory;
import com.zenvevio.chat.apad.usercenter.taskCenter.di.module.TaskCenterModule_ProvideViewFactory;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.interactor.TaskCenterInteractor;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.interactor.TaskCenterInteractor_Factory;
import com.zenvevio.chat.apad.usercenter.taskCenter.presenter.TaskCenterPresenter;
import com.zenvevio.chat.apad.usercenter.taskCenter.presenter.TaskCenterPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.taskCenter.ui.fragment.TaskCenterFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTaskCenterComponent implements TaskCenterComponent {
  // Assigned once by initialize; injection reads only taskCenterPresenterProvider.
  private Provider<TaskCenterContract.View> provideViewProvider;

  private Provider<ZenveVioAppApi> zenveVioAppApiProvider;

  private Provider<TaskCenterInteractor> taskCenterInteractorProvider;

  private Provider<TaskCenterContract.Interactor> provideModelProvider;

  private Provider<TaskCenterPresenter> taskCenterPresenterProvider;

  private DaggerTaskCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideViewProvider = DoubleCheck.provider(TaskCenterModule_ProvideViewFactory.create(builder.taskCenterModule));

    // Not wrapped in DoubleCheck, so each get asks the AppComponent again.
    this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);

    this.taskCenterInteractorProvider = DoubleCheck.provider(TaskCenterInteractor_Factory.create(zenveVioAppApiProvider));

    this.provideModelProvider = DoubleCheck.provider(TaskCenterModule_ProvideModelFactory.create(builder.taskCenterModule, taskCenterInteractorProvider));

    // Created last because the view and model providers it receives must already be assigned when
    // its factory is built.
    this.taskCenterPresenterProvider = DoubleCheck.provider(TaskCenterPresenter_Factory.create(provideViewProvider, provideModelProvider));
  }

  @Override
  public void inject(TaskCenterFragment taskCenterFragment) {
    injectTaskCenterFragment(taskCenterFragment);
  }

  private TaskCenterFragment injectTaskCenterFragment(TaskCenterFragment instance) {
    // The presenter is cached, so two fragments injected through one component get the same
    // presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, taskCenterPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TaskCenterModule taskCenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing input fails here with its class name instead of later during injection.
     */
    public TaskCenterComponent build() {
      if (taskCenterModule == null) {
        throw new IllegalStateException(TaskCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskCenterComponent(this);
    }

    public Builder taskCenterModule(TaskCenterModule taskCenterModule) {
      // A null argument throws at once rather than waiting for build.
      this.taskCenterModule = Preconditions.checkNotNull(taskCenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Adapts the AppComponent's API accessor to the Provider that the interactor factory takes.
  private static class com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi implements Provider<ZenveVioAppApi> {
    private final AppComponent appComponent;

    com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZenveVioAppApi get() {
      // A null API from the AppComponent raises an exception with this message instead of reaching
      // the interactor.
      return Preconditions.checkNotNull(appComponent.zenveVioAppApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
