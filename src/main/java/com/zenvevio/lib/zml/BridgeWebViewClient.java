/*
 * Decodes each url, lets CommonWebViewClient claim the bridge urls, and runs the bridge's
 * page-finished step for the BridgeWebView given at construction.
 */
package com.zenvevio.lib.zml;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvevio.lib.zml.impl.CommonWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Hands the bridge's "yy://" urls to the bridge and injects the bridge script when a page has
 * loaded.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;
    private final CommonWebViewClient bridgeClient = new CommonWebViewClient();

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A % not followed by two hex digits becomes %25 and + becomes %2B, so decoding keeps
            // them literal: "a%zz+b" decodes back to "a%zz+b". If decoding fails, the url stays as
            // received.
            url = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (bridgeClient.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bridgeClient.onPageFinished(webView, url);
    }
}
