package com.zaldetec.download;

/**
 * Download events of one item. progress is the share done; sizes and speed are readable texts.
 */
public abstract class DownLoadCallBack<T> {

    public abstract void ready(T info, Params params, String message);

    public abstract void onProgress(T info, float progress, String currentSize, String totalSize, String speed);

    public abstract void onPause(T info, String message);

    public abstract void onError(T info, Throwable e, String message);

    public abstract void onCompleted(T info, String message);
}
