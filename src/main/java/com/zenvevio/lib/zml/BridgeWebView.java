/*
 * A smtt SDK WebView that turns on JavaScript, sets remote content debugging from the app's
 * debuggable flag and installs a BridgeWebViewClient while it is being built. Handler
 * registration, JS-to-native calls, message queue flushing, startup messages, load status and
 * injection state all go to one CommonWebView bound to this view, so they share one bridge state.
 * Only the all-ready flag is kept here. Teardown goes through destroy, which releases the bridge
 * before the WebView itself.
 */
package com.zenvevio.lib.zml;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.impl.CommonWebView;
import com.zenvevio.lib.zml.impl.IWebView;

import java.util.List;

public class BridgeWebView extends WebView implements IWebView{
    private boolean isAllReady;
    /**
     * Field initializers run after the super constructor returns but before init(), so the bridge
     * already exists when the client is installed.
     */
    private CommonWebView commonWebView = new CommonWebView(this);
    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The result of the debuggable test is passed directly, so release builds turn
            // debugging off rather than leaving it as it was.
            setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        setWebViewClient(generateBridgeWebViewClient());
    }

    /**
     * Called from init() during construction, so an override in a subclass runs before that
     * subclass's own fields are initialized.
     */
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public List<Message> getStartupMessage() {
        return commonWebView.getStartupMessage();
    };

    @Override
    public void handlerReturnData(String url) {
        commonWebView.handlerReturnData(url);
    }

    @Override
    public void flushMessageQueue() {
        commonWebView.flushMessageQueue();
    }

    /**
     * 注册 handler
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        commonWebView.registerHandler(handlerName,handler);
    }

    public void unregisterHandler(String handlerName) {
        commonWebView.unregisterHandler(handlerName);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        commonWebView.callHandler(handlerName,data,callBack);
    }

    @Override
    public void evaluateJavascript(String js,final ValueCallbackCompat resultCallback) {
        // Adapts the bridge's ValueCallbackCompat to the SDK's ValueCallback overload.
        // resultCallback is called without a null check when the value arrives.
        evaluateJavascript(js, new ValueCallback<String>() {
            @Override public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadCoursewareUrl(String linkUrl) {
        commonWebView.loadCoursewareUrl(linkUrl);
    }

    public boolean getLoadStatus(){
        return commonWebView.getLoadStatus();
    }

    public void setLoadStatus(boolean isLoaded){
        commonWebView.setLoadStatus(isLoaded);
    }

    public boolean isAllReady(){
        return isAllReady;
    }

    /**
     * Only stored; nothing else in this class reads it apart from isAllReady().
     */
    public void setAllReady(boolean allReady){
        isAllReady = allReady;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void flushMessageQueue19() {
        commonWebView.flushMessageQueue19();
    }

    @Override
    public void destroy() {
        // The bridge is released first, while the underlying WebView is still alive.
        commonWebView.destroy();
        super.destroy();
    }

    @Override
    public void setInjectJsState(boolean injectJsState) {
        commonWebView.setInjectJsState(injectJsState);
    }

    @Override
    public boolean getInjectJsState() {
        return commonWebView.getInjectJsState();
    }

    public void setStartupMessage() {
        commonWebView.setStartupMessage();
    }
}
