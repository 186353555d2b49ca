package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * the extra calls of the X5 core. Without the X5 core (always, here) a web view has none:
 * WebView.getX5WebViewExtension() answers null.
 */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
