/*
 * Wires the download screens to their presenters: BatchLoadFrg gets a DownLoadPresenter, while
 * DownLoadingFrg and DownLoadedFrg get an OfflineCenterPresenter. The Builder supplies an
 * AppComponent for the API client and a DownLoadModule for the view and model. initialize links
 * these into providers, and the inject methods read presenters from them. Both presenters are
 * built from the same cached view and model providers, so within one component they work with one
 * view object and one model object.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.di.module.DownLoadModule;
import com.zenvevio.chat.apad.course.di.module.DownLoadModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.DownLoadModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.DownLoadInteractor;
import com.zenvevio.chat.apad.course.model.interactor.DownLoadInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.DownLoadPresenter;
import com.zenvevio.chat.apad.course.presenter.DownLoadPresenter_Factory;
import com.zenvevio.chat.apad.course.ui.fragment.BatchLoadFrg;
import com.zenvevio.chat.apad.usercenter.offlinecenter.presenter.OfflineCenterPresenter;
import com.zenvevio.chat.apad.usercenter.offlinecenter.presenter.OfflineCenterPresenter_Factory;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadedFrg;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadingFrg;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDownLoadComponent implements DownLoadComponent {

    private Provider<DownLoadContract.View> provideViewProvider;
    private Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private Provider<DownLoadInteractor> downLoadInteractorProvider;
    private Provider<DownLoadContract.Interactor> provideModelProvider;
    private Provider<DownLoadPresenter> downLoadPresenterProvider;
    /**
     * Cached, so DownLoadingFrg and DownLoadedFrg injected from the same component receive the
     * same OfflineCenterPresenter object.
     */
    private Provider<OfflineCenterPresenter> offlineCenterPresenterProvider;

    /**
     * Only Builder.build() calls this, after confirming that the module and the AppComponent are
     * both present.
     */
    private DaggerDownLoadComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each line depends on providers assigned above it, for example downLoadInteractorProvider
     * needs zenveVioAppApiProvider, so reordering would pass a null provider into a factory.
     * Creation is deferred until a fragment is injected.
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(DownLoadModule_ProvideViewFactory.create(builder.downLoadModule));
        this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
        this.downLoadInteractorProvider = DoubleCheck.provider(DownLoadInteractor_Factory.create(zenveVioAppApiProvider));
        this.provideModelProvider = DoubleCheck.provider(DownLoadModule_ProvideModelFactory.create(builder.downLoadModule, downLoadInteractorProvider));
        // Uses the same view and model providers as the next line, so whichever presenter is
        // requested second reuses the view and model the first one caused to be created.
        this.downLoadPresenterProvider = DoubleCheck.provider(DownLoadPresenter_Factory.create(provideViewProvider, provideModelProvider));
        // Built from DownLoadContract's view and model rather than from a separate offline-center
        // module, so this presenter depends on DownLoadModule for its view as well.
        this.offlineCenterPresenterProvider = DoubleCheck.provider(OfflineCenterPresenter_Factory.create(provideViewProvider, provideModelProvider));
    }

    @Override
    public void inject(BatchLoadFrg batchLoadFrg) {
        injectBatchLoadFrg(batchLoadFrg);
    }

    @Override
    public void inject(DownLoadingFrg downLoadingFrg) {
        injectDownLoadingFrg(downLoadingFrg);
    }

    @Override
    public void inject(DownLoadedFrg downLoadedFrg) {
        injectDownLoadedFrg(downLoadedFrg);
    }

    /**
     * On the first use in this component, this creates the view, interactor and model before the
     * DownLoadPresenter, then stores the presenter through the fragment base-class injector.
     */
    private BatchLoadFrg injectBatchLoadFrg(BatchLoadFrg instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, downLoadPresenterProvider.get());
        return instance;
    }

    /**
     * Shares one cached presenter with injectDownLoadedFrg, and whichever of the two runs first
     * creates it.
     */
    private DownLoadingFrg injectDownLoadingFrg(DownLoadingFrg instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, offlineCenterPresenterProvider.get());
        return instance;
    }

    private DownLoadedFrg injectDownLoadedFrg(DownLoadedFrg instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, offlineCenterPresenterProvider.get());
        return instance;
    }

    /**
     * Bridges AppComponent.zenveVioAppApi() to a Provider and turns a null return into a
     * NullPointerException instead of passing null on to the interactor.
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

    /**
     * Collects the DownLoadModule and the AppComponent. A null argument to either setter fails
     * immediately, and a missing value fails in build().
     */
    public static final class Builder {
        private AppComponent appComponent;
        private DownLoadModule downLoadModule;

        private Builder() {
        }

        public DownLoadComponent build() {
            // The module is checked first, so if neither value was set the IllegalStateException
            // names DownLoadModule.
            if (downLoadModule == null) {
                throw new IllegalStateException(DownLoadModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDownLoadComponent(this);
        }

        public Builder downLoadModule(DownLoadModule downLoadModule) {
            this.downLoadModule = Preconditions.checkNotNull(downLoadModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
