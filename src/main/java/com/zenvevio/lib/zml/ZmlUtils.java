/*
 * Sets up a Tencent X5 BridgeWebView to host course pages and passes JSON messages both ways over
 * its JavaScript bridge. The constructor applies the web settings. init, or the add...Listener
 * methods, registers the "getActionData" and "jsbMessage" handlers. Each handler parses the
 * "action" field of an incoming message and passes it to the matching listener. Outgoing calls
 * wrap an action and its data in JSON and call "getPagesData" or "jsbReceiveMsg". setParams must
 * be called before pages send messages, because both handlers drop every message while params is
 * null and the allReady path reads from params.
 */
package com.zenvevio.lib.zml;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.enums.DataStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZmlUtils {
    private ZmlParams params;
    private BridgeWebView webZml;
    private OnZmlHandleListener mListener;
    private OnZmlHandleListener mLocalListener;
    public ZmlUtils(BridgeWebView web, BridgeWebViewClient client, WebChromeClient chromeClient) {
        // The debug flag defaults to whether the app's manifest sets the FLAG_DEBUGGABLE bit, so
        // web contents debugging follows the build type unless a caller overrides it.
        this(web, client, chromeClient, (web.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public ZmlUtils(BridgeWebView web, BridgeWebViewClient client, WebChromeClient chromeClient, boolean debug) {
        this.webZml = web;
        WebSettings webSetting = webZml.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // 2: do not use the cache
        webSetting.setCacheMode(2);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // The condition is strictly greater than LOLLIPOP, so this step only runs on API 22 and
        // above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // compatibility mode: block active mixed content such as scripts
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Local file access stays on, but scripts loaded from file URLs can't read other files or
        // reach other origins.
        if (Build.VERSION.SDK_INT >= 16) {
            webSetting.setAllowFileAccess(true);
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);

        }
        // Video settings have to be applied before the clients are attached and the page loads.
        unableWndFunc(web);
        webZml.setWebViewClient(client);
        webZml.setWebChromeClient(chromeClient);
        // This is a static call, so it is not tied to this one view.
        WebView.setWebContentsDebuggingEnabled(debug);
        webZml.setInjectJsState(false);
        // The load status starts from the view's current all-ready flag.
        webZml.setLoadStatus(webZml.isAllReady());
    }

    public void setParams(ZmlParams params) {
        this.params = params;
    }

    /**
     * Only takes effect when the X5 core supplies its extension; with the system WebView fallback
     * the extension is null and nothing happens.
     */
    private void unableWndFunc(BridgeWebView web) {
        if (web.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放
            web.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

    }

    public void init(OnZmlHandleListener listener) {
        init(listener, null);
    }

    public void init(OnZmlHandleListener listener, OnZmlHandleListener local) {
        addZmlListener(listener);
        addZmgLocalListener(local);
    }

    public void setHandlerLister(OnZmlHandleListener listener) {
        this.mListener = listener;
    }

    public void setLocalListener(OnZmlHandleListener local) {
        this.mLocalListener = local;
    }

    /**
     * When no lesson info is given, the device description from Utils.getDevice() is sent instead;
     * the empty callback ignores any reply.
     */
    private void didFinish(JSONObject param) {
        callHandler("WebViewdidFinish", param == null ? Utils.getDevice() : param.toString(), new
                CallBackFunction
                        () {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
    }

    /**
     * Messages are handled only when both params and mListener are set. A message is echoed back
     * through "getPagesData" before its action is dispatched.
     */
    private void handlerGetActionData() {
        registerHandler("getActionData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (params == null || mListener == null) {
                    return;
                }
                sendData(data);
                JSONObject obj = null;
                String action = null;
                try {
                    obj = new JSONObject(data);
                    action = obj.getString("action");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing fails, action stays null and the message falls through to
                // customHandle below, so obj is never null inside the named branches.
                if ("ready".equals(action)) {
                    try {
                        JSONObject result = obj.getJSONObject("data");
                        String res = result.getString("msg");
                        // Only msg "iframeReady" counts; any other msg, or a missing "data"
                        // object, is logged and ignored.
                        if ("iframeReady".equals(res)) {
                            webZml.setLoadStatus(true);
                            didFinish(params.getLessonInfo());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("allReady".equals(action)) {
                    // The view is marked ready before the initialization messages go out and
                    // before the listener is told.
                    sendReadyData();
                    sendInitializeDate();
                    if (mListener != null) {
                        mListener.allReady();
                    }
                } else if ("returnPageNumber".equals(action)) {
                    // When "data" is missing or not numeric, the listener still gets a total of 0.
                    int total = 0;
                    try {
                        total = obj.getInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mListener != null) {
                        mListener.getTotalPage(total);
                    }
                } else if ("setHeightRatio".equals(action)) {
                    // Defaults to 1.0 when "data" is missing, unlike scrollTop, which defaults to
                    // 0.0.
                    double ratio = 1.0;
                    try {
                        ratio = obj.getDouble("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mListener != null) {
                        mListener.getHeightRatio(ratio);
                    }

                } else if ("scrollTop".equals(action)) {
                    double ratio = 0.0;
                    try {
                        ratio = obj.getDouble("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mListener != null) {
                        mListener.scrollDistance(ratio);
                    }
                } else if ("showPageIndex".equals(action)) {
                    int index = 0;
                    try {
                        index = obj.getInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The index goes back to the page, for example
                    // {"action":"showPageIndex","data":4} sends {"action":"showPage","data":4}.
                    sendData("showPage", index);
                } else if ("questionOperation".equals(action)) {
                    JSONObject question;
                    try {
                        // "data" must be a JSON object; otherwise the exception is logged and the
                        // listener is not called.
                        if (mListener != null) {
                            question = obj.getJSONObject("data");
                            mListener.questionOperation(question);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("dataReady".equals(action)) {
                    if (mListener != null) {
                        mListener.dataReady();
                    }
                } else if ("gamepages".equals(action)) {
                    if (mListener != null) {
                        mListener.gamePages(obj);
                    }
                } else if ("getHistory".equals(action)) {
                    if (mListener != null) {
                        // The listener gets the raw message string, not the parsed object.
                        mListener.getHistory(data);
                    }
                } else {
                    // Unknown actions, and messages whose JSON or "action" field could not be
                    // read, arrive here as raw strings.
                    if (mListener != null) {
                        mListener.customHandle(data);
                    }
                }

            }
        });
    }

    /**
     * Sends in order: the pages URL, user info, the students list, user info again, lesson info,
     * then track data. Null parts are skipped, except the students list. With a null list,
     * org.json drops the "students" key and {} is sent.
     */
    private void sendInitializeDate() {
        sendPagesUrl(null);
        sendInfo(null, "setUserInfo", params.getUserInfo());
        JSONArray allUserInfo = params.getAllUserInfo();
        JSONObject users = new JSONObject();
        try {
            users.put("students", allUserInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData("setUsersInfo", users);
        sendInfo(null, "setUserInfo", params.getUserInfo());
        sendInfo(null, "setLessonInfo", params.getLessonInfo());
        sendInfo(null, "setTrackData", params.getTrackInfo());
    }

    /**
     * The URL goes out as a JSON string inside "data", for example url "a" becomes
     * "{\"url\":\"a\"}". If param is non-null, the URL is stored in param instead of being sent.
     */
    private void sendPagesUrl(JSONObject param) {
        String url = params.getDataUrl();
        if (url != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", url);
                if (param != null) {
                    param.put("setPagesUrl", data.toString());
                } else {
                    sendData("setPagesUrl", data.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A null value sends nothing. A non-null tag collects the value under key instead of sending
     * it at once.
     */
    private void sendInfo(JSONObject tag, String key, JSONObject value) {
        if (value != null) {
            if (tag != null) {
                try {
                    tag.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sendData(key, value);
            }
        }
    }

    /**
     * Handles messages on the "jsbMessage" channel and replies through "jsbReceiveMsg"; unlike
     * getActionData, incoming messages are not echoed back.
     */
    private void handlerLocalActionData() {
        registerHandler("jsbMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (params == null || mLocalListener == null) {
                    return;
                }
                JSONObject obj = null;
                String action = null;
                try {
                    obj = new JSONObject(data);
                    action = obj.getString("action");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page's "gameReady" plays the role of "allReady" here. It marks the view
                // ready, then sends only the user, students and lesson info that are present.
                if ("gameReady".equals(action)) {
                    sendReadyData();
                    if (params.getUserInfo() != null) {
                        sendLocalData("setUserInfo", params.getUserInfo());
                    }
                    sendLocalAllUserInfo(params.getAllUserInfo());
                    JSONObject lessonInfo = params.getLessonInfo();
                    if (lessonInfo != null) {
                        sendLocalData("setLessonInfo", lessonInfo);
                    }
                    if (mLocalListener != null) {
                        mLocalListener.allReady();
                    }
                } else if ("getHistory".equals(action)) {
                    if (mLocalListener != null) {
                        mLocalListener.getHistory(data);
                    }
                } else if ("gamepages".equals(action)) {
                    if (mLocalListener != null) {
                        mLocalListener.gamePages(obj);
                    }
                } else {
                    if (mLocalListener != null) {
                        mLocalListener.customHandle(data);
                    }
                }
            }
        });
    }

    /**
     * Sets the bridge's all-ready flag before asking it to send its startup message.
     */
    private void sendReadyData() {
        webZml.setAllReady(true);
        webZml.setStartupMessage();
    }

    /**
     * 添加ZML回调监听。
     */
    @Deprecated
    public void receiveData(OnZmlHandleListener listener) {
        // Unlike addZmlListener, this path refuses to register when setParams has not been called.
        if (params == null) {
            throw new IllegalArgumentException("请必须设置setParams方法传入参数");
        }
        addZmlListener(listener);
    }

    /**
     * 添加ZML回调监听。
     */
    public void addZmlListener(OnZmlHandleListener listener) {
        // The handler reads mListener each time a message arrives, so setHandlerLister can later
        // change the target without registering again.
        setHandlerLister(listener);
        handlerGetActionData();
    }

    /**
     * 添加自定义业务回调监听。
     */
    public void addZmgLocalListener(OnZmlHandleListener local) {
        // If local is null, the handler is still registered but returns early on every message
        // until setLocalListener provides a listener.
        setLocalListener(local);
        handlerLocalActionData();
    }

    /**
     * 统一个人信息
     */
    public void sendAllUserInfo(JSONArray allUserInfo) {
        // A null list sends nothing here, whereas sendInitializeDate still sends an empty object.
        if (allUserInfo != null) {
            JSONObject users = new JSONObject();
            try {
                users.put("students", allUserInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendData("setUsersInfo", users);
        }
    }


    public void switchDataUrl(String url) {
        switchDataUrl(url, null);
    }

    /**
     * The URL object is nested as a string, for example url "u" with type "t" gives
     * {"setPagesUrl":"{\"url\":\"u\",\"type\":\"t\"}"}. Track data stays an object and is added
     * only when given.
     */
    public void switchDataUrl(String url, JSONObject trackData) {
        JSONObject main = new JSONObject();
        try {
            JSONObject pageUrl = new JSONObject();
            pageUrl.put("url", url);
            if (params != null && params.getType() != null) {
                pageUrl.put("type", params.getType());
            }
            main.put("setPagesUrl", pageUrl.toString());
            if (trackData != null)
                main.put("setTrackData", trackData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendInitializeData("initialize", main, DataStatus.STATUS_JSON_VALUE);
    }

    /**
     * Fire-and-forget: every outgoing ZML message goes through "getPagesData", and any reply is
     * dropped.
     */
    private void sendData(String data) {
        callHandler("getPagesData", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 给ZML发送数据。
     */
    public void sendData(String action, Object data) {
        // JSON errors are only logged, so a partly built object may still be sent.
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData(object.toString());
    }

    public void sendInitializeData(String action, Object data, DataStatus status) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("data", data);
            // A null status throws a NullPointerException, which the JSONException catch does not
            // handle.
            object.put("status", status.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData(object.toString());
    }

    public void setBackgroundColor(int color) {
        if (webZml != null) {
            webZml.setBackgroundColor(color);
        }
    }

    public void loadUrl(String url) {
        if (webZml != null) {
            // Clearing the all-ready flag makes the new page report readiness again through
            // allReady or gameReady, which set it back through sendReadyData.
            webZml.setAllReady(false);
            webZml.loadCoursewareUrl(url);
        }
    }

    /**
     * The delegating methods below do nothing, or return null, when there is no view.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (webZml != null) {
            webZml.registerHandler(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        if (webZml != null) {
            webZml.callHandler(handlerName, data, callBack);
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        if (webZml != null) {
            webZml.clearCache(includeDiskFiles);
        }
    }

    public void setVisibility(int visible) {
        if (webZml != null) {
            webZml.setVisibility(visible);
        }
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (webZml != null) {
            webZml.setLayoutParams(params);
        }
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        if (webZml != null) {
            return webZml.getLayoutParams();
        }
        return null;
    }

    /**
     * Same envelope as sendData(action, data), but sent on the "jsbReceiveMsg" channel used by the
     * local listener.
     */
    public void sendLocalData(String action, Object data) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLocalData(object.toString());
    }

    /**
     * Replies from the page are ignored.
     */
    public void sendLocalData(String data) {
        callHandler("jsbReceiveMsg", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Wraps the list as {"students":[...]} for the local channel; a null list sends nothing.
     */
    public void sendLocalAllUserInfo(JSONArray allUserInfo) {
        if (allUserInfo != null) {
            JSONObject users = new JSONObject();
            try {
                users.put("students", allUserInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendLocalData("setUsersInfo", users);
        }
    }
}
