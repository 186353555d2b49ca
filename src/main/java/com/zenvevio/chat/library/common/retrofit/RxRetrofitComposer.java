package com.zenvevio.chat.library.common.retrofit;

import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread rules for requests: the call runs on the io scheduler and its results arrive on the
 * main thread.
 */
public class RxRetrofitComposer {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As applySchedulers, and the view shows its loading state from subscription until the call
     * ends, fails or is disposed.
     */
    public static <T> ObservableTransformer<T, T> netWorkLoadingScheduler(final IView view) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }
}
