/*
 * Implements a JavaScript bridge over a wrapped IWebView. Native calls become Message objects that
 * are either buffered or turned into a javascript: URL that calls
 * WebViewJavascriptBridge._handleMessageFromNative. Replies from the page arrive as a message
 * list, and one lazily built callback splits it into two kinds. Responses are matched by id to
 * stored one-shot callbacks, and handler calls are routed to registered BridgeHandlers. A
 * load-status flag decides buffering: loadCoursewareUrl clears the flag and drops pending state,
 * and setStartupMessage sets it and flushes the buffer once JS injection is marked done. Dispatch
 * and both flush methods act only on the main thread.
 */
package com.zenvevio.lib.zml.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeUtil;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.Message;
import com.zenvevio.lib.zml.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebView implements IWebView {
    /**
     * Wrapped view that every script and URL load is forwarded to; when it is null, loadUrl does
     * nothing.
     */
    private IWebView mWebView;
    /**
     * Pending Java-to-JS callbacks keyed by generated callback id; each is removed after its one
     * response, and destroy clears them all.
     */
    private Map<String, CallBackFunction> responseCallbacks = new ConcurrentHashMap<>();
    /**
     * Handlers for JS-to-Java calls, keyed by handler name; a later registration under the same
     * name replaces the earlier one.
     */
    private Map<String, BridgeHandler> messageHandlers = new ConcurrentHashMap<>();
    /**
     * Load status: while it is false, queueMessage buffers into startupMessage instead of
     * dispatching. It starts true, so sends made before the first loadCoursewareUrl dispatch at
     * once.
     */
    private AtomicBoolean atomicBoolean = new AtomicBoolean(true);
    /**
     * Whether the bridge script has been injected; setStartupMessage dispatches buffered messages
     * only while this is true.
     */
    private AtomicBoolean mInjectJsState = new AtomicBoolean(false);
    /**
     * Reply sink for handler calls that carry no callbackId, so handlers always receive a non-null
     * callback.
     */
    private CallBackFunction mEmptyFunction = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {

        }
    };
    /**
     * Messages sent while load status is false; copy-on-write so setStartupMessage can iterate
     * while other threads add.
     */
    private List<Message> startupMessage = new CopyOnWriteArrayList<>();
    /**
     * Built once by initCallFunction; volatile so the double-checked initialization publishes it
     * to other threads.
     */
    private volatile CallBackFunction mCallBackFunction;
    /**
     * Counter that keeps callback ids distinct even when two ids share the same thread time.
     */
    private AtomicLong mUniqueId = new AtomicLong(0);
    /**
     * Game id taken from the last courseware URL; when non-empty, dispatchMessage drops messages
     * whose JSON id differs.
     */
    private String mGameId;

    public List<Message> getStartupMessage() {
        return startupMessage;
    }


    public CommonWebView(IWebView webView) {
        mWebView = webView;
    }


    @Override
    public void handlerReturnData(String url) {
        // Unlike analysisMessage, this does not call initCallFunction, so a return URL that
        // arrives before any flush is ignored.
        String functionName = BridgeUtil.getDataFromReturnUrl(url);
        if (mCallBackFunction != null) {
            mCallBackFunction.onCallBack(functionName);
        }
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        // Locks on the class, which every instance shares, so id generation and callback
        // registration happen together.
        synchronized (CommonWebView.class) {
            Message m = new Message();
            if (!TextUtils.isEmpty(data)) {
                m.setData(data);
            }
            if (responseCallback != null) {
                // Ids look like JAVA_CB_3_120, made of counter value 3 and the current thread's
                // time in milliseconds; a reply carrying it as responseId finds this callback.
                String callbackId = String.format("JAVA_CB_%s",
                        mUniqueId.incrementAndGet() + "_" + SystemClock.currentThreadTimeMillis());
                responseCallbacks.put(callbackId, responseCallback);
                m.setCallbackId(callbackId);
            }
            if (!TextUtils.isEmpty(handlerName)) {
                m.setHandlerName(handlerName);
            }
            queueMessage(m);
        }
    }

    private void queueMessage(Message m) {
        // Buffered messages are sent later only by setStartupMessage; destroy discards them.
        if (!getLoadStatus()) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void dispatchMessage(Message m) {
        //判断传输id
        if (!TextUtils.isEmpty(mGameId) && m.getData() != null) {
            try {
                JSONObject object = new JSONObject(m.getData());
                if (object.has("id")) {
                    if (!mGameId.equals(object.getString("id"))) {
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String messageJson = m.toJson();
        // The escaping lets the JSON sit inside a single-quoted JS string. Backslashes not
        // followed by u, t, r or n are doubled, then unescaped double quotes and all single quotes
        // get a backslash. For example, {"a":"x'y"} becomes {\"a\":\"x\'y\"}.
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replace("'", "\\'");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // Off the main thread the command is not sent and the message is not kept.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascriptCommand);
        }
    }

    @Override
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            initCallFunction();
            String javascriptCommand = "javascript:WebViewJavascriptBridge._fetchQueue();";
            loadUrl(javascriptCommand);
        }
    }

    /**
     * 4.4以后支持,解析回调函数
     */
    @Override
    public void flushMessageQueue19() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            String js = "javascript:WebViewJavascriptBridge._fetchQueue19();";
            // Calls the inner view directly, not this class's evaluateJavascript; the fetched
            // queue comes back as the callback's value.
            mWebView.evaluateJavascript(js, new ValueCallbackCompat() {
                @Override
                public void onReceiveValue(String value) {
                    //js内部没有返回值
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // Drops the first and last characters, the quotes around the returned
                            // string, then URL-decodes as UTF-8; for example, a quoted %5B%5D
                            // becomes [].
                            String message = URLDecoder.decode(value.substring(1, value.length() - 1), "UTF-8");
                            analysisMessage(message);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void analysisMessage(String data) {
        initCallFunction();
        // The same extraction step handlerReturnData uses, so both delivery paths feed the same
        // callback.
        String functionName = BridgeUtil.getDataFromReturnUrl(data);
        if (mCallBackFunction != null) {
            mCallBackFunction.onCallBack(functionName);
        }
    }

    private void initCallFunction() {
        // Double-checked locking: the unlocked check avoids taking the class lock once the
        // callback exists.
        if (mCallBackFunction == null) {
            synchronized (CommonWebView.class) {
                if (mCallBackFunction == null) {
                    mCallBackFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            List<Message> list = null;
                            try {
                                // Unparsable data is logged and the whole batch skipped.
                                list = Message.toArrayList(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                Message m = list.get(i);
                                String responseId = m.getResponseId();
                                // 是否是response 消息
                                if (!TextUtils.isEmpty(responseId) && responseCallbacks != null && !responseCallbacks.isEmpty()) {
                                    //判断是否是通过java调js发送的消息
                                    CallBackFunction function = responseCallbacks.get(responseId);
                                    String responseData = m.getResponseData();
                                    // A message with a responseId answers an earlier callHandler;
                                    // it is handled first, and only while some callback is still
                                    // pending.
                                    if (function != null) {
                                        function.onCallBack(responseData);
                                    }
                                    // Removed even when no callback matched, so each id is
                                    // answered at most once.
                                    responseCallbacks.remove(responseId);
                                } else if (!TextUtils.isEmpty(m.getHandlerName()) && messageHandlers != null && !messageHandlers.isEmpty()) {
                                    //js调java 如果有的话
                                    BridgeHandler handler = messageHandlers.get(m.getHandlerName());
                                    // The reply callback sends the page's callbackId back as
                                    // responseId through queueMessage, so it is also buffered
                                    // while load status is false.
                                    String callbackId = m.getCallbackId();
                                    CallBackFunction callBackFunction = null;
                                    if (!TextUtils.isEmpty(callbackId)) {
                                        callBackFunction = new CallBackFunction() {
                                            @Override
                                            public void onCallBack(String data) {
                                                Message responseMsg = new Message();
                                                responseMsg.setResponseId(callbackId);
                                                responseMsg.setResponseData(data);
                                                queueMessage(responseMsg);
                                            }
                                        };
                                    } else {
                                        callBackFunction = mEmptyFunction;
                                    }
                                    // Calls for an unregistered name are dropped without a reply.
                                    if (handler != null) {
                                        handler.handler(m.getData(), callBackFunction);
                                    }
                                }
                            }
                        }
                    };

                }
            }

        }
    }

    /**
     * A null handler is ignored; the name is used as a ConcurrentHashMap key, which rejects null
     * keys.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /**
     * Entry point for native-to-JS calls; pass a null callBack when no reply is wanted, so that no
     * id is registered.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void loadUrl(String url) {
        // Every URL, including bridge commands, is logged before forwarding.
        if (mWebView != null) {
            LogUtil.getInstance().e(url);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public Context getContext() {
        return mWebView.getContext();
    }


    @Override
    public void evaluateJavascript(String js, ValueCallbackCompat callback) {

    }

    /**
     * Resets per-page state before loading. The injection flag goes off, and the game id comes
     * from the gameId query parameter, so ?gameId=42 gives "42" and a missing parameter gives
     * null, turning the id filter off. Buffers and pending callbacks are cleared, and load status
     * goes false so sends buffer until setStartupMessage.
     */
    public void loadCoursewareUrl(String url) {
        setInjectJsState(false);
        Uri uri = Uri.parse(url);
        mGameId = uri.getQueryParameter("gameId");
        destroy();
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }

    }

    public boolean getLoadStatus() {
        return atomicBoolean.get();
    }

    public void setLoadStatus(boolean status) {
        atomicBoolean.getAndSet(status);
    }

    public void destroy() {
        // Registered handlers survive; only queued messages and pending reply callbacks are
        // discarded.
        startupMessage.clear();
        responseCallbacks.clear();
        setLoadStatus(false);
    }

    @Override
    public void setInjectJsState(boolean state) {
        mInjectJsState.getAndSet(state);
    }

    @Override
    public boolean getInjectJsState() {
        return mInjectJsState.get();
    }

    /**
     * 设置当前的状态为true并且执行onLoadFinish前的js交互
     */
    public void setStartupMessage() {
        // Status goes true first, so messages sent during the flush dispatch directly rather than
        // joining the list that is about to be cleared.
        setLoadStatus(true);
        List<Message> startupMessageList = getStartupMessage();
        if (!startupMessageList.isEmpty()) {
            for (Message m : startupMessageList) {
                // If injection is not yet marked done, every buffered message is discarded by the
                // clear below rather than kept.
                if (getInjectJsState()) {
                    dispatchMessage(m);
                }
            }
        }
        getStartupMessage().clear();
    }
}
