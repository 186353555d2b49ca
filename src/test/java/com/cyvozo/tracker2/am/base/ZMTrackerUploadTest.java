package com.cyvozo.tracker2.am.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tracker v2: events queue in the greenDAO table and are posted as one batch to the report path
 * once more than ten are stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZMTrackerUploadTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void elevenQueuedEventsArePostedAsOneBatch() throws Exception {
        CountDownLatch received = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log/student_apad", exchange -> {
            body.set(read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.countDown();
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        ZMTracker.getInstance().serverType("fat")
                .serverPath("http://127.0.0.1:" + server.getAddress().getPort() + "/log/student_apad")
                .appInfo(ZMTracker.ZM_PLATFORM.APAD, "120", "1.0", "test")
                .init(app);
        ZMTrackerAPI.userId("u1");
        ZMTracker.getInstance().updateSessionId();

        for (int i = 0; i < 11; i++) {
            HashMap<String, String> param = new HashMap<>();
            param.put("index", String.valueOf(i));
            ZMTrackerAPI.track("event_" + i, param);
        }

        assertTrue("no batch posted", received.await(20, TimeUnit.SECONDS));
        JsonArray events = JsonParser.parseString(body.get()).getAsJsonArray();
        assertEquals(11, events.size());
        JsonObject first = events.get(0).getAsJsonObject();
        assertEquals(2, first.get("trackerType").getAsInt());
        assertEquals("u1", first.get("userId").getAsString());
        assertEquals("APAD", first.get("platform").getAsString());
        assertEquals("{\"index\":\"0\"}", first.get("eventPara").getAsString());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
