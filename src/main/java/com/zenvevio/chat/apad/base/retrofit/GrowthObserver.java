/*
 * Adapts a growth-add response stream to a two-callback listener. It reports success only when the
 * response code equals "1" and passes the server message otherwise, or a fixed text when the
 * request itself fails.
 */
package com.zenvevio.chat.apad.base.retrofit;

import com.zenvevio.lib.signal.bean.GrowthAddBean;

import io.reactivex.observers.DisposableObserver;

public class GrowthObserver extends DisposableObserver<GrowthAddBean> {
    public interface SubscriberOnNextListener<T> {
        void onNext(GrowthAddBean growthAddBean);
        void onError(String msg);
    }

    /**
     * This may be null, in which case every callback is skipped.
     */
    private SubscriberOnNextListener subscriberOnNextListener;

    public GrowthObserver(SubscriberOnNextListener subscriberOnNextListener) {
        this.subscriberOnNextListener = subscriberOnNextListener;
    }


    @Override
    public void onNext(GrowthAddBean o) {
        // A null response triggers neither callback.
        if (o != null) {
            if ("1".equals(o.getCode())) {
                if (subscriberOnNextListener == null) {
                    return;
                }
                subscriberOnNextListener.onNext(o);
            } else {
                if (subscriberOnNextListener == null) {
                    return;
                }
                subscriberOnNextListener.onError(o.getMessage());
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        if (subscriberOnNextListener == null) {
            return;
        }
        // The throwable is dropped, and the listener only receives a fixed failure text.
        subscriberOnNextListener.onError("事件触发失败");
    }

    @Override
    public void onComplete() {

    }
}
