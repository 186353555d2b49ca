package com.zenvevio.chat.apad.utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZMRxjava {

    /**
     * Runs action.subscribe on an I/O thread, then action.onNext on the main thread. The action
     * need not emit: one item is delivered after it returns unless it emitted itself.
     */
    public static <T> Disposable subscribeOn(final IDefaultAction<T> action) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void subscribe(ObservableEmitter<Object> emitter) {
                action.subscribe((ObservableEmitter<T>) (ObservableEmitter<?>) emitter);
                if (!emitter.isDisposed()) {
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            }
        })
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    @SuppressWarnings("unchecked") T t = (T) o;
                    action.onNext(t);
                }, Throwable::printStackTrace);
    }
}
