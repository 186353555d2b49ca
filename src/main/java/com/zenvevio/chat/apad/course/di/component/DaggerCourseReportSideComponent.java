/*
 * Builds the object graph for the course report side screen and gives its presenter to a
 * CourseReportSideActivity. The Builder collects an AppComponent, which supplies the
 * ZenveVioAppApi client, and a CourseReportSideModule, which supplies the view and turns the
 * interactor into the contract model. initialize links these into a chain of providers, and inject
 * pulls the presenter from the end of that chain. Each DoubleCheck-wrapped provider creates its
 * object on the first get() and returns that same object afterwards, so one component instance
 * yields one presenter.
 */
package com.zenvevio.chat.apad.course.di.component;

import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.course.contract.CourseReportSideContract;
import com.zenvevio.chat.apad.course.di.module.CourseReportSideModule;
import com.zenvevio.chat.apad.course.di.module.CourseReportSideModule_ProvideModelFactory;
import com.zenvevio.chat.apad.course.di.module.CourseReportSideModule_ProvideViewFactory;
import com.zenvevio.chat.apad.course.model.interactor.CourseReportSideInteractor;
import com.zenvevio.chat.apad.course.model.interactor.CourseReportSideInteractor_Factory;
import com.zenvevio.chat.apad.course.presenter.CourseReportSidePresenter;
import com.zenvevio.chat.apad.course.presenter.CourseReportSidePresenter_Factory;
import com.zenvevio.chat.apad.course.ui.activity.CourseReportSideActivity;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCourseReportSideComponent implements CourseReportSideComponent {

    /**
     * Cached provider of the view the module returns; the presenter is built with this same view
     * object.
     */
    private Provider<CourseReportSideContract.View> provideViewProvider;
    /**
     * Not wrapped in DoubleCheck, so every get() goes back to the AppComponent's zenveVioAppApi()
     * method.
     */
    private Provider<ZenveVioAppApi> zenveVioAppApiProvider;
    private Provider<CourseReportSideInteractor> courseReportSideInteractorProvider;
    private Provider<CourseReportSideContract.Interactor> provideModelProvider;
    private Provider<CourseReportSidePresenter> courseReportSidePresenterProvider;

    /**
     * Reached only through Builder.build(), which has already checked that both builder fields are
     * set.
     */
    private DaggerCourseReportSideComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder, and components built from separate builders share no
     * cached objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The assignments follow dependency order because each factory captures the provider fields
     * assigned above it. Moving a line earlier would hand that factory a null provider. Nothing is
     * constructed here; objects are created only when inject calls get().
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(CourseReportSideModule_ProvideViewFactory.create(builder.courseReportSideModule));
        this.zenveVioAppApiProvider = new com_zenvevio_chat_apad_base_di_component_AppComponent_zenveVioAppApi(builder.appComponent);
        this.courseReportSideInteractorProvider = DoubleCheck.provider(CourseReportSideInteractor_Factory.create(zenveVioAppApiProvider));
        this.provideModelProvider = DoubleCheck.provider(CourseReportSideModule_ProvideModelFactory.create(builder.courseReportSideModule, courseReportSideInteractorProvider));
        this.courseReportSidePresenterProvider = DoubleCheck.provider(CourseReportSidePresenter_Factory.create(provideViewProvider, provideModelProvider));
    }

    @Override
    public void inject(CourseReportSideActivity courseReportSideActivity) {
        injectCourseReportSideActivity(courseReportSideActivity);
    }

    /**
     * The first call creates the view, interactor, model and presenter in turn. Later calls on the
     * same component reuse that presenter. The activity's base-class injector stores the
     * presenter, and the method returns the instance it was given.
     */
    private CourseReportSideActivity injectCourseReportSideActivity(CourseReportSideActivity instance) {
        BaseMVPActivity_MembersInjector.injectMPresenter(instance, courseReportSidePresenterProvider.get());
        return instance;
    }

    /**
     * Adapts the AppComponent's zenveVioAppApi() method to a Provider, and
     * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the
     * given message.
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
     * Holds both dependencies until build(). Each setter rejects null at once, and calling a
     * setter twice keeps the last value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private CourseReportSideModule courseReportSideModule;

        private Builder() {
        }

        public CourseReportSideComponent build() {
            // The module is checked before the AppComponent, so when both are missing the
            // exception names the module.
            if (courseReportSideModule == null) {
                throw new IllegalStateException(CourseReportSideModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCourseReportSideComponent(this);
        }

        public Builder courseReportSideModule(CourseReportSideModule courseReportSideModule) {
            this.courseReportSideModule = Preconditions.checkNotNull(courseReportSideModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
