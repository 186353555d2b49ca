package com.zenvevio.lib.zml.utils;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class WebViewUtils {

    /**
     * Takes the web view out of its parent, empties it and destroys it.
     */
    public static void onDestory(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.removeAllViews();
        webView.destroy();
    }
}
