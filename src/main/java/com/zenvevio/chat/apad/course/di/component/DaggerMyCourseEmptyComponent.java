/*
 * Supplies MyCourseEmptyFragment with a presenter built from a MyCourseEmptyModule and an
 * AppComponent. The module gives the view and adapts the interactor into the contract model, while
 * the AppComponent gives the API client that the interactor is built on. initialize links the
 * providers in order, and inject pulls the presenter through them. DoubleCheck wrapping means each
 * object is made on the first request and then reused for the life of this component instance.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;
import com.zenvevio.chat.apad.course.di.module.MyCourseEmptyModule;
import com.zenvevio.chat.apad.course.di.module.MyCourseEmptyModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.MyCourseEmptyModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseEmptyInteractor;
import com.zenvevio.chat.apad.course.model.interactor.MyCourseEmptyInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.MyCourseEmptyPresenter;
import com.zenvevio.chat.apad.course.presenter.MyCourseEmptyPresenter_Factory;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseEmptyFragment;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyCourseEmptyComponent implements MyCourseEmptyComponent {

    /**
     * Cached view from the module; the presenter receives this exact object.
     */
    private Provider<MyCourseEmptyContract.View> provideViewProvider;
    /**
     * Not cached, so each get() calls zenveVioAppApi() on the AppComponent again.
     */
    private Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private Provider<MyCourseEmptyInteractor> myCourseEmptyInteractorProvider;
    private Provider<MyCourseEmptyContract.Interactor> provideModelProvider;
    private Provider<MyCourseEmptyPresenter> myCourseEmptyPresenterProvider;

    /**
     * Only Builder.build() constructs this, and it has already rejected missing dependencies.
     */
    private DaggerMyCourseEmptyComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * A new Builder per call, so separately built components keep separate cached objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The lines run in dependency order because each factory keeps references to the provider
     * fields set before it. Swapping two lines could give a factory a null provider. The providers
     * are only linked here, and nothing is instantiated.
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(MyCourseEmptyModule_ProvideViewFactory.create(builder.myCourseEmptyModule));
        this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
        this.myCourseEmptyInteractorProvider = DoubleCheck.provider(MyCourseEmptyInteractor_Factory.create(zenveVioAppApiProvider));
        this.provideModelProvider = DoubleCheck.provider(MyCourseEmptyModule_ProvideModelFactory.create(builder.myCourseEmptyModule, myCourseEmptyInteractorProvider));
        this.myCourseEmptyPresenterProvider = DoubleCheck.provider(MyCourseEmptyPresenter_Factory.create(provideViewProvider, provideModelProvider));
    }

    @Override
    public void inject(MyCourseEmptyFragment myCourseEmptyFragment) {
        injectMyCourseEmptyFragment(myCourseEmptyFragment);
    }

    /**
     * The first call creates the view, interactor, model and presenter in that order. Later calls
     * on the same component return the cached presenter. The fragment base-class injector stores
     * it, and the method returns the same instance it received.
     */
    private MyCourseEmptyFragment injectMyCourseEmptyFragment(MyCourseEmptyFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, myCourseEmptyPresenterProvider.get());
        return instance;
    }

    /**
     * Turns AppComponent.zenveVioAppApi() into a Provider, and a null result raises a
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
     * Gathers the two required inputs. Null passed to either setter throws at once, and repeated
     * calls keep the latest value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private MyCourseEmptyModule myCourseEmptyModule;

        private Builder() {
        }

        public MyCourseEmptyComponent build() {
            // Checked first, so a builder with neither value set reports the missing
            // MyCourseEmptyModule.
            if (myCourseEmptyModule == null) {
                throw new IllegalStateException(MyCourseEmptyModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyCourseEmptyComponent(this);
        }

        public Builder myCourseEmptyModule(MyCourseEmptyModule myCourseEmptyModule) {
            this.myCourseEmptyModule = Preconditions.checkNotNull(myCourseEmptyModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
