package com.zaldetec.download;

/**
 * Download events of one item. progress is the share done; sizes and speed are readable texts.
 */
public interface DownLoadCallBack<T> {

    void ready(T info, Params params, String message);

    void onProgress(T info, float progress, String currentSize, String totalSize, String speed);

    void onPause(T info, String message);

    void onError(T info, Throwable e, String message);

    void onCompleted(T info, String message);
}
