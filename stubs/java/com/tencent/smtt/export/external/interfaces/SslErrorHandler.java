package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * the answer to a certificate error, as android.webkit.SslErrorHandler.
 */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
