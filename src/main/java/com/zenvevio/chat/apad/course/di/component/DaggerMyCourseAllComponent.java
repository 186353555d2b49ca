/*
 * Assembles the presenter for the full my-course list and injects it into MyCourseAllFragment
 * through the dialog-fragment base class's injector. An AppComponent provides the API client, and
 * a MyCourseAllModule provides the view and maps the interactor to the contract model. initialize
 * connects these in dependency order, and DoubleCheck caching makes each object a single instance
 * per component, so repeated injection from one component reuses one presenter.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.MyCourseAllContract;
import com.zenvevio.chat.apad.course.di.module.MyCourseAllModule;
import com.zenvevio.chat.apad.course.di.module.MyCourseAllModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.MyCourseAllModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseAllInteractor;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseAllInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.MyCourseAllPresenter;
import com.zenvevio.chat.apad.course.presenter.MyCourseAllPresenter_Factory;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseAllFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyCourseAllComponent implements MyCourseAllComponent {

    /**
     * Single cached view from the module, which is passed to the presenter factory.
     */
    private Provider<MyCourseAllContract.View> provideViewProvider;
    /**
     * Uncached: each get() calls the AppComponent's zenveVioAppApi() again.
     */
    private Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private Provider<MyCourseAllInteractor> myCourseAllInteractorProvider;
    private Provider<MyCourseAllContract.Interactor> provideModelProvider;
    private Provider<MyCourseAllPresenter> myCourseAllPresenterProvider;

    /**
     * Private; the only path in is Builder.build(), which guarantees that both dependencies are
     * non-null.
     */
    private DaggerMyCourseAllComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Starts an empty Builder, and both the module and the AppComponent must be set before
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order is required because each factory stores the providers given to it. Creating the
     * interactor factory before zenveVioAppApiProvider is assigned, for instance, would capture
     * null. No object exists until inject asks for the presenter.
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(MyCourseAllModule_ProvideViewFactory.create(builder.myCourseAllModule));
        this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
        this.myCourseAllInteractorProvider = DoubleCheck.provider(MyCourseAllInteractor_Factory.create(zenveVioAppApiProvider));
        this.provideModelProvider = DoubleCheck.provider(MyCourseAllModule_ProvideModelFactory.create(builder.myCourseAllModule, myCourseAllInteractorProvider));
        this.myCourseAllPresenterProvider = DoubleCheck.provider(MyCourseAllPresenter_Factory.create(provideViewProvider, provideModelProvider));
    }

    @Override
    public void inject(MyCourseAllFragment myCourseAllFragment) {
        injectMyCourseAllFragment(myCourseAllFragment);
    }

    /**
     * Asking for the presenter builds the view, then the interactor from the API client, then the
     * model, and finally the presenter, all on the first call only. BaseMVPDialogFragment's
     * injector stores it on the fragment.
     */
    private MyCourseAllFragment injectMyCourseAllFragment(MyCourseAllFragment instance) {
        BaseMVPDialogFragment_MembersInjector.injectMPresenter(instance, myCourseAllPresenterProvider.get());
        return instance;
    }

    /**
     * Provider wrapper over the AppComponent's zenveVioAppApi() method. A null return becomes a
     * NullPointerException with the given message.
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
     * A setter given null throws at once, and build() throws IllegalStateException if either value
     * was never set.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private MyCourseAllModule myCourseAllModule;

        private Builder() {
        }

        public MyCourseAllComponent build() {
            // Checked ahead of appComponent, so the module's name is reported when both are
            // absent.
            if (myCourseAllModule == null) {
                throw new IllegalStateException(MyCourseAllModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyCourseAllComponent(this);
        }

        public Builder myCourseAllModule(MyCourseAllModule myCourseAllModule) {
            this.myCourseAllModule = Preconditions.checkNotNull(myCourseAllModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
