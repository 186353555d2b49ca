/*
 * Creates the presenter for the my-course screen and places it in a MyCourseFragment. The Builder
 * takes an AppComponent, the source of the ZenveVioAppApi client, and a MyCourseModule, the source
 * of the view and the contract model that wraps the interactor. initialize chains the providers in
 * dependency order, and inject reads the presenter from the end of the chain. Because each step is
 * DoubleCheck-cached, a component instance creates each of these objects once.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.MyCourseContract;
import com.zenvevio.chat.apad.course.di.module.MyCourseModule;
import com.zenvevio.chat.apad.course.di.module.MyCourseModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.MyCourseModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseInteractor;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.MyCoursePresenter;
import com.zenvevio.chat.apad.course.presenter.MyCoursePresenter_Factory;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyCourseComponent implements MyCourseComponent {

    /**
     * Cached, so the presenter and any later request share one view object.
     */
    private Provider<MyCourseContract.View> provideViewProvider;
    /**
     * Plain adapter with no caching; each get() reaches AppComponent.zenveVioAppApi() anew.
     */
    private Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private Provider<MyCourseInteractor> myCourseInteractorProvider;
    private Provider<MyCourseContract.Interactor> provideModelProvider;
    private Provider<MyCoursePresenter> myCoursePresenterProvider;

    /**
     * Called only from Builder.build() once both fields have been checked.
     */
    private DaggerMyCourseComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory receives providers assigned on earlier lines, so this order must hold or a
     * factory would capture a null provider. All construction is postponed to the first get().
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(MyCourseModule_ProvideViewFactory.create(builder.myCourseModule));
        this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
        this.myCourseInteractorProvider = DoubleCheck.provider(MyCourseInteractor_Factory.create(zenveVioAppApiProvider));
        this.provideModelProvider = DoubleCheck.provider(MyCourseModule_ProvideModelFactory.create(builder.myCourseModule, myCourseInteractorProvider));
        this.myCoursePresenterProvider = DoubleCheck.provider(MyCoursePresenter_Factory.create(provideViewProvider, provideModelProvider));
    }

    @Override
    public void inject(MyCourseFragment myCourseFragment) {
        injectMyCourseFragment(myCourseFragment);
    }

    /**
     * Fetches the cached presenter, building the view, interactor and model on the first call, and
     * sets it through the fragment base-class injector. A second inject on the same component
     * reuses that presenter.
     */
    private MyCourseFragment injectMyCourseFragment(MyCourseFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, myCoursePresenterProvider.get());
        return instance;
    }

    /**
     * Exposes the AppComponent's zenveVioAppApi() as a Provider and rejects a null return with a
     * NullPointerException.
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
     * Needs both the MyCourseModule and the AppComponent. Setters reject null immediately, and
     * build() rejects values that were never set.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private MyCourseModule myCourseModule;

        private Builder() {
        }

        public MyCourseComponent build() {
            // Tested before the AppComponent, so with neither set the error names MyCourseModule.
            if (myCourseModule == null) {
                throw new IllegalStateException(MyCourseModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyCourseComponent(this);
        }

        public Builder myCourseModule(MyCourseModule myCourseModule) {
            this.myCourseModule = Preconditions.checkNotNull(myCourseModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
