package com.zenvevio.chat.library.base.presenter;

import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter built by Dagger with its view and interactor. Requests it starts are kept until
 * onDestroy, which disposes them and lets go of the view and the interactor.
 */
public abstract class BasePresenter<V extends IView, M extends IInteractor> implements IPresenter {

    protected V mView;
    protected M mInteractor;
    private CompositeDisposable mDisposables;

    public BasePresenter(V view, M interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (mDisposables != null) {
            mDisposables.clear();
        }
        if (mInteractor != null) {
            mInteractor.onDestroy();
        }
        mInteractor = null;
        mView = null;
    }
}
