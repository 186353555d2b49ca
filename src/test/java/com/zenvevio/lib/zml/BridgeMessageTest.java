package com.zenvevio.lib.zml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zenvevio.lib.zml.impl.CommonWebView;
import com.zenvevio.lib.zml.impl.CommonWebViewClient;
import com.zenvevio.lib.zml.impl.IWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages pass between Java handlers and the page through the bridge's "yy://" urls and
 * javascript calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeMessageTest {

    /**
     * The page side: it keeps the queue of messages it wants to send and records the javascript
     * the bridge runs in it.
     */
    static class Page implements IWebView {
        final List<String> loaded = new ArrayList<>();
        String queue = "[]";

        @Override
        public void loadUrl(String url) {
            loaded.add(url);
        }

        @Override
        public void evaluateJavascript(String js, ValueCallbackCompat callback) {
            if (js.contains("_fetchQueue19")) {
                try {
                    callback.onReceiveValue("\"" + URLEncoder.encode(BridgeUtil.YY_FETCH_QUEUE + queue, "UTF-8") + "\"");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                queue = "[]";
            }
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void handlerReturnData(String url) {
        }

        @Override
        public void flushMessageQueue() {
        }

        @Override
        public void flushMessageQueue19() {
        }

        @Override
        public void setInjectJsState(boolean state) {
        }

        @Override
        public boolean getInjectJsState() {
            return true;
        }

        /**
         * The message object of the last _handleMessageFromNative call.
         */
        JSONObject lastMessage() throws Exception {
            String url = loaded.get(loaded.size() - 1);
            String json = url.substring(url.indexOf("('") + 2, url.lastIndexOf("')")).replace("\\\"", "\"");
            return new JSONObject(json);
        }
    }

    private Page page;
    private CommonWebView bridge;
    private final CommonWebViewClient client = new CommonWebViewClient();

    @Before
    public void setUp() {
        page = new Page();
        bridge = new CommonWebView(page);
    }

    /**
     * The page signals that its queue has messages, as its bridge script does.
     */
    private void pageSends(JSONArray messages) {
        page.queue = messages.toString();
        assertTrue(client.shouldOverrideUrlLoading(bridge, "yy://__QUEUE_MESSAGE__/"));
    }

    @Test
    public void pageCallsJavaHandlerAndGetsItsAnswer() throws Exception {
        final List<String> received = new ArrayList<>();
        bridge.registerHandler("getUserName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received.add(data);
                function.onCallBack("Li Lei");
            }
        });

        pageSends(new JSONArray().put(new JSONObject()
                .put("handlerName", "getUserName").put("data", "{\"id\":3}").put("callbackId", "cb_1")));

        assertEquals("[{\"id\":3}]", received.toString());
        JSONObject answer = page.lastMessage();
        assertTrue(page.loaded.get(0).startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("Li Lei", answer.getString("responseData"));
    }

    @Test
    public void javaCallsPageHandlerAndGetsItsAnswer() throws Exception {
        final List<String> answers = new ArrayList<>();
        bridge.callHandler("switchPage", "page2", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }
        });
        JSONObject call = page.lastMessage();
        assertEquals("switchPage", call.getString("handlerName"));
        assertEquals("page2", call.getString("data"));

        pageSends(new JSONArray().put(new JSONObject()
                .put("responseId", call.getString("callbackId")).put("responseData", "done")));
        assertEquals("[done]", answers.toString());

        // The answer is delivered once.
        pageSends(new JSONArray().put(new JSONObject()
                .put("responseId", call.getString("callbackId")).put("responseData", "again")));
        assertEquals("[done]", answers.toString());
    }
}
