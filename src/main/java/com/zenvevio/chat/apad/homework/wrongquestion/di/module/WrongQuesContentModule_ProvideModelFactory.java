/*
 * Adapts the module's provideModel to Dagger's Factory. Each get() takes an interactor from the
 * supplied provider and passes it through the module. A null result throws NullPointerException.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.di.module;

import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.model.interactor.WrongQuesContentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WrongQuesContentModule_ProvideModelFactory implements Factory<WrongQuesContentContract.Interactor> {
    private final WrongQuesContentModule module;
    private final Provider<WrongQuesContentInteractor> interactorProvider;

    public WrongQuesContentModule_ProvideModelFactory(WrongQuesContentModule module,Provider<WrongQuesContentInteractor> interactorProvider) {
        this.module=module;
        this.interactorProvider=interactorProvider;
    }

    @Override
    public WrongQuesContentContract.Interactor get() {
        // Requests an interactor on every call. In DaggerWrongQuesContentComponent, both this
        // factory and its interactor provider are wrapped in DoubleCheck, so only one instance
        // results.
        return Preconditions.checkNotNull(module.provideModel(interactorProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
    public static Factory<WrongQuesContentContract.Interactor> create(WrongQuesContentModule module,Provider<WrongQuesContentInteractor> interactorProvider) {
        return new WrongQuesContentModule_ProvideModelFactory(module,interactorProvider);
    }
}
