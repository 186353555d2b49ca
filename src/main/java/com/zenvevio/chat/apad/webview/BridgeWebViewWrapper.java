package com.zenvevio.chat.apad.webview;

import android.net.Uri;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.bean.RequestLoginEvent;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

/**
 * Web page wrapper for the H5 screens (exams, reports, homework, common pages): the page's
 * "jsToNativeAction" messages go to bridgeHandler on the main thread, and its file inputs to
 * selectPicture.
 */
public abstract class BridgeWebViewWrapper extends BaseWebViewWrapper<BridgeWebView> {

    public static final String ACTION_HANDLER = "jsToNativeAction";

    public BridgeWebViewWrapper(BridgeWebView webView, IBaseSmartRefreshFragment fragment) {
        super(webView, fragment);
    }

    @Override
    public void initWebView() {
        mWebView.registerHandler(ACTION_HANDLER, (data, function) -> PostMainThread.post(() -> bridgeHandler(data, function)));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                selectPicture(valueCallback, null);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                selectPicture(null, filePathCallback);
                return true;
            }
        });
    }

    /**
     * Answers what every page may ask: the login token ("getToken") and the login dialog
     * ("pushLogin"). Subclasses add their page's own messages.
     */
    protected void bridgeHandler(String data, CallBackFunction function) {
        InteractionBean bean = new Gson().fromJson(data, InteractionBean.class);
        if (bean == null) {
            return;
        }
        if ("getToken".equals(bean.type)) {
            if (function != null) {
                function.onCallBack(UserHelper.isLogin() ? HeaderHelper.getToken() : "");
            }
        } else if ("pushLogin".equals(bean.type)) {
            if (!UserHelper.isLogin()) {
                EventBusHelper.post(new RequestLoginEvent());
            }
        }
    }

    /**
     * The page asks for a picture: exactly one of the callbacks is set (valueCallback on old web
     * views, filePathCallback on new ones). Screens that take pictures override this.
     */
    protected void selectPicture(ValueCallback valueCallback, ValueCallback<Uri[]> filePathCallback) {
    }

    @Override
    public void onDestory() {
        if (mWebView != null) {
            mWebView.unregisterHandler(ACTION_HANDLER);
        }
        super.onDestory();
    }
}
