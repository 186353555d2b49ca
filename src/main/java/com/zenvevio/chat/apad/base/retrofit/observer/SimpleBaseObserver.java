/*
 * Forwards each emitted value straight to onNext(null, model), bypassing onResponse, and ignores
 * error callbacks by default.
 */
package com.zenvevio.chat.apad.base.retrofit.observer;

/**
 * @Description 简单的观察者实现, 不与页面关联
 */
public abstract class SimpleBaseObserver<T> extends BaseObserver<T> {
    @Override
    public void onNext(T model) {
        super.onNext(model);
        onNext(null, model);
    }

    @Override
    public void onError(int code, String msg) {
    }
}
