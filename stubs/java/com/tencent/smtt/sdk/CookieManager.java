package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * the cookie store; hands on to android.webkit.CookieManager.
 */
public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
