package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * a request the page makes, as android.webkit.WebResourceRequest.
 */
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
