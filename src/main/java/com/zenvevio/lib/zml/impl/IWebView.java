/*
 * Abstracts the view the bridge drives: loading URLs and running scripts, plus the bridge
 * operations CommonWebViewClient calls when bridge URLs arrive or injection completes.
 */
package com.zenvevio.lib.zml.impl;

import android.content.Context;

public interface IWebView {
    /**
     * 加载url 方便管理
     */
    void loadUrl(String url);

    /**
     * 执行js并回调结果
     */
    void evaluateJavascript(String js, ValueCallbackCompat callback);

    /**
     * Receives the string result of evaluateJavascript.
     */
    interface ValueCallbackCompat {
        void onReceiveValue(String value);
    }

    /**
     * 获取view的上下文
     */
    Context getContext();

    //    -------外部操作api--------

    /**
     * 处理返回的数据
     */
    void handlerReturnData(String url);

    /**
     * 处理返回的数据onload
     */
    void flushMessageQueue();

    /**
     * 处理返回的数据onload
     */
    void flushMessageQueue19();

    /**
     * 设置js注入的状态
     */
    void setInjectJsState(boolean state);

    /**
     * 获取js注入的状态
     */
    boolean getInjectJsState();

}
