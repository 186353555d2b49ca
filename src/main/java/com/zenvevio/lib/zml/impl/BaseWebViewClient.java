/*
 * Callbacks a web view client implements to intercept URL loads and react to finished pages.
 */
package com.zenvevio.lib.zml.impl;

public interface BaseWebViewClient {
    boolean shouldOverrideUrlLoading(IWebView webView, String url);

    void onPageFinished(IWebView webView, String url);
}
