package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * receives one value, as android.webkit.ValueCallback does.
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
