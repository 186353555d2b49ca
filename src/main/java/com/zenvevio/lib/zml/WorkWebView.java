/*
 * Provides the same bridge contract as BridgeWebView on the platform android.webkit.WebView. It
 * turns JavaScript on and scroll bars off, installs a WorkWebViewClient during construction, and
 * forwards bridge operations to one CommonWebView bound to this view. Its surface is smaller: it
 * has no handler unregistration, no native-to-JS calls, no startup message setter and no all-ready
 * flag. Whether scripts can be evaluated depends on the platform API level.
 */
package com.zenvevio.lib.zml;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zenvevio.lib.zml.impl.CommonWebView;
import com.zenvevio.lib.zml.impl.IWebView;

import java.util.List;

public class WorkWebView extends WebView implements IWebView {

    /**
     * Created during field initialization, before init() installs the client.
     */
    private CommonWebView commonWebView = new CommonWebView(this);

    public WorkWebView(Context context) {
        super(context);
        init();
    }

    public WorkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        // Debugging is only ever switched on here; in non-debuggable builds the setting is left at
        // whatever the platform holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setWebContentsDebuggingEnabled(true);
        }
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected WorkWebViewClient generateBridgeWebViewClient() {
        // The client is created without a reference to this view, unlike the BridgeWebView
        // variant.
        return new WorkWebViewClient();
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

    @Override
    public void evaluateJavascript(String js,final ValueCallbackCompat resultCallback) {
        // Below KITKAT the platform WebView has no evaluateJavascript, so the call is skipped and
        // resultCallback is never called; callers must not wait on it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            evaluateJavascript(js, new ValueCallback<String>() {
                @Override public void onReceiveValue(String value) {
                    resultCallback.onReceiveValue(value);
                }
            });
        }
    }

    public boolean getLoadStatus(){
        return commonWebView.getLoadStatus();
    }

    public void setLoadStatus(boolean isLoaded){
        commonWebView.setLoadStatus(isLoaded);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void flushMessageQueue19() {
        commonWebView.flushMessageQueue19();
    }

    @Override
    public void destroy() {
        // Bridge state is released before the WebView is destroyed.
        commonWebView.destroy();
        super.destroy();
    }

    @Override
    public void setInjectJsState(boolean injectJsText) {
        commonWebView.setInjectJsState(injectJsText);
    }

    @Override
    public boolean getInjectJsState() {
        return commonWebView.getInjectJsState();
    }

}
