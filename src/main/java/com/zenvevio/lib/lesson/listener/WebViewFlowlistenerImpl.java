/*
 * Supplies empty defaults for WebViewEngine.WebViewFlowListener, so subclasses override only the
 * load stages they need.
 */
package com.zenvevio.lib.lesson.listener;

import com.zenvevio.lib.lesson.web.WebViewEngine;

public class WebViewFlowlistenerImpl implements WebViewEngine.WebViewFlowListener{

    @Override
    public void onStart(String url, String msg) {

    }

    @Override
    public void onComplete(String data) {

    }

    @Override
    public void onFail(boolean isAllReady, String msg) {

    }

    @Override
    public String getZmlUrl(int type) {
        // Returns null for every type, so a caller gets no URL unless a subclass overrides this.
        return null;
    }
}
