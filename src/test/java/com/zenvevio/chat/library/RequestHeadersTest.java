package com.zenvevio.chat.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request of the shared client carries the login token, the session cookie and the API
 * version; after logout it carries no session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RequestHeadersTest.App.class)
public class RequestHeadersTest {

    public static class App extends BaseApplication {
        @Override
        protected void initEnvironment() {
            ConstantsNetInterface.init(2);
        }
    }

    private HttpServer server;
    private final List<Headers> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Headers.Builder headers = new Headers.Builder();
            exchange.getRequestHeaders().forEach((name, values) -> values.forEach(v -> headers.add(name, v)));
            received.add(headers.build());
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loginHeadersGoWithEveryRequestUntilLogout() throws Exception {
        HeaderHelper.setToken("token-1");
        HeaderHelper.setSessonId("session-1");
        call();
        HeaderHelper.setToken("");
        HeaderHelper.setSessonId("");
        call();

        assertEquals("token-1", received.get(0).get("accessToken"));
        assertEquals("sessionid=session-1", received.get(0).get("Cookie"));
        assertEquals(HeaderHelper.getApiVersion(), received.get(0).get("Api-Version"));
        assertEquals("test3", received.get(0).get("env"));
        assertEquals("", received.get(1).get("accessToken"));
        assertNull(received.get(1).get("Cookie"));
    }

    private void call() throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/students-api/api/user/info")
                .build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }
}
