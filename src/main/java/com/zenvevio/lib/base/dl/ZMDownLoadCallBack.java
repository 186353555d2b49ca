package com.zenvevio.lib.base.dl;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zenvevio.lib.base.model.BaseDownLoadBean;

/**
 * A download callback of a downloadable lesson that ignores every event; override the ones you
 * need.
 */
public class ZMDownLoadCallBack<T extends BaseDownLoadBean> extends DownLoadCallBack<T> {

    @Override
    public void ready(T info, Params params, String message) {
    }

    @Override
    public void onProgress(T info, float progress, String currentSize, String totalSize, String speed) {
    }

    @Override
    public void onPause(T info, String message) {
    }

    @Override
    public void onError(T info, Throwable e, String message) {
    }

    @Override
    public void onCompleted(T info, String message) {
    }
}
