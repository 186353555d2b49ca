package com.zenvevio.lib.zml;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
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
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) {
            onLoadError();
        }
    }

    public void onLoadError() {
    }
}
