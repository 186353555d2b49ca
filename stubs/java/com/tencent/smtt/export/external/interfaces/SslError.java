package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * a certificate error, as android.net.http.SslError.
 */
public interface SslError {
    int getPrimaryError();

    String getUrl();
}
