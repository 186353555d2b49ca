package com.zenvevio.lib.zml;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevio.lib.zml.impl.CommonWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The bridge's client for the system web view: hands the bridge's "yy://" urls to the bridge and
 * injects the bridge script when a page has loaded.
 */
public class WorkWebViewClient extends WebViewClient {
    private final CommonWebViewClient bridgeClient = new CommonWebViewClient();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (view instanceof WorkWebView && bridgeClient.shouldOverrideUrlLoading((WorkWebView) view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof WorkWebView) {
            bridgeClient.onPageFinished((WorkWebView) view, url);
        }
    }
}
