package com.zenvevio.lib.zml;

import com.tencent.smtt.sdk.WebView;

/**
 * The bridge client of the courseware pages; onLoadError is told when the main page fails to
 * load.
 */
public class DefaultWebClient extends BridgeWebViewClient {

    public DefaultWebClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        onLoadError();
    }

    public void onLoadError() {
    }
}
