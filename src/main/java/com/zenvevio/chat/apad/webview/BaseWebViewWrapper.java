package com.zenvevio.chat.apad.webview;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

/**
 * Sets up a screen's bridge web view: settings, the login cookie, the page's JS handlers, then
 * loads indexUrl() (relative to preurl()) when the subclass gives one.
 */
public abstract class BaseWebViewWrapper<T extends BridgeWebView> {

    /** Name under which addJavascriptInterface objects are visible to the page. */
    public static final String JS_INTERFACE_NAME = "android";

    protected T mWebView;
    protected IBaseSmartRefreshFragment mFragment;

    public BaseWebViewWrapper(T webView, IBaseSmartRefreshFragment fragment) {
        this.mWebView = webView;
        this.mFragment = fragment;
        // Screens that bind different ids share a layout of stacked web views: the screen's own goes on top.
        webView.bringToFront();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        initWebSetting(settings);
        initWebView();
        setCookie();
        String index = indexUrl();
        if (index != null) {
            loadUrl(index);
        }
    }

    /**
     * Host and path the relative page URLs are resolved against: the app API host unless a
     * screen names its own.
     */
    public String preurl() {
        return BaseApi.ZENVEVIO_APP_URL;
    }

    /**
     * The first page to load, absolute or relative to preurl(); null loads nothing.
     */
    public String indexUrl() {
        return null;
    }

    public void initWebSetting(WebSettings webSettings) {
    }

    /**
     * Registers the page's JS handlers.
     */
    public void initWebView() {
    }

    /**
     * Gives the page the login token as a cookie of preurl()'s host.
     */
    public void setCookie() {
        setCookie_big_21(UserHelper.getUserInfo());
    }

    public void setCookie_big_21(UserInfoSp mUserInfoSp) {
        if (UserHelper.isLogin() && preurl() != null && !preurl().isEmpty()) {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.setCookie(preurl(), "token=" + HeaderHelper.getToken());
        }
    }

    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
        String pre = preurl();
        mWebView.loadUrl(url.startsWith("http") || pre == null ? url : pre + url);
    }

    public void addJavascriptInterface(Object object) {
        mWebView.addJavascriptInterface(object, JS_INTERFACE_NAME);
    }

    public void callHandler(String handlerName, CallBackFunction function) {
        mWebView.callHandler(handlerName, null, function);
    }

    public void callHandler(String handlerName, Object data, CallBackFunction function) {
        mWebView.callHandler(handlerName, data == null ? null : String.valueOf(data), function);
    }

    /**
     * Cookies are synced to storage while the screen is shown (from onResume to onPause).
     */
    public void startSyncCookie() {
        CookieSyncManager.createInstance(mWebView.getContext()).startSync();
    }

    public void stopSyncCookie() {
        CookieSyncManager.createInstance(mWebView.getContext()).stopSync();
    }

    public void onDestory() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mFragment = null;
    }
}
