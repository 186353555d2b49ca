package com.zenvevio.lib.zml.impl;

import android.os.Build;
import android.text.TextUtils;

import com.zenvevio.lib.zml.BridgeUtil;

public class CommonWebViewClient implements BaseWebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(IWebView webView, String url) {
        if (url.startsWith("yy://return/")) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith("yy://")) {
            // Below API 19 the queue is fetched through loadUrl; from 19 on, through
            // evaluateJavascript.
            if (Build.VERSION.SDK_INT < 19) {
                webView.flushMessageQueue();
            } else {
                webView.flushMessageQueue19();
            }
            return true;
        }
        if (url.startsWith("wvjbscheme://__BRIDGE_LOADED")) {
            return true;
        }
        // False for every URL not claimed above.
        return false;
    }

    @Override
    public void onPageFinished(final IWebView webView, String url) {

        // Below API 19 the flag is set right after the load call; from 19 on, only once evaluation
        // reports back.
        if (Build.VERSION.SDK_INT < 19) {
            if (!TextUtils.isEmpty("WebViewJavascriptBridge.js")) {
                BridgeUtil.webViewLoadLocalJs(webView, "WebViewJavascriptBridge.js");
            }
            webView.setInjectJsState(true);
        } else {
            String js = BridgeUtil.assetFile2Str(webView.getContext(), "WebViewJavascriptBridge.js");
            js = "javascript:" + js;
            webView.evaluateJavascript(js, new IWebView.ValueCallbackCompat() {
                @Override
                public void onReceiveValue(String value) {
                    webView.setInjectJsState(true);
                }
            });
        }
    }
}
