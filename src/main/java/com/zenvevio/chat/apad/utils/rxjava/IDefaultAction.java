package com.zenvevio.chat.apad.utils.rxjava;

import io.reactivex.ObservableEmitter;

/**
 * Work for {@link ZMRxjava#subscribeOn}: subscribe runs on an I/O thread, onNext on the main
 * thread once it has finished.
 */
public interface IDefaultAction<T> {

    void subscribe(ObservableEmitter<T> emitter);

    void onNext(T t);
}
