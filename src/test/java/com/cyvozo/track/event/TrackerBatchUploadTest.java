package com.cyvozo.track.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvozo.track.event.db.TrackDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tracker v1: events queue in the Room table and go out as one batch once 15 are stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerBatchUploadTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fifteenQueuedEventsAreUploadedAsOneBatchAndRemoved() throws Exception {
        CountDownLatch received = new CountDownLatch(1);
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            body.set(read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        int port = server.getAddress().getPort();
        // The tracker's own host, redirected to the local server.
        ZMTrackerConfig.getInstance().okHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
        ZMTrackerConfig.getInstance().init(RuntimeEnvironment.getApplication(), "120", "test", ZMTrackAgent.SERVER_FAT);
        TrackAction.updateSessionId();

        for (int i = 0; i < 15; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("index", String.valueOf(i));
            ZMTrackAgent.onEvent("student_apad", "event_" + i, map);
        }

        assertTrue("no batch uploaded", received.await(20, TimeUnit.SECONDS));
        assertEquals("/tracker/recordBatch", path.get());
        JsonArray events = JsonParser.parseString(body.get()).getAsJsonArray();
        assertEquals(15, events.size());
        assertEquals("event_0", events.get(0).getAsJsonObject().get("eventId").getAsString());
        assertEquals(TrackAction.getSessionId(), events.get(0).getAsJsonObject().get("sessionId").getAsString());
        long rows = storedRows();
        for (int i = 0; i < 50 && rows > 0; i++) {
            Thread.sleep(100);
            rows = storedRows();
        }
        assertEquals("sent rows stay in the table", 0L, rows);
    }

    /** Room refuses the main thread, so the count is read on another one. */
    private static long storedRows() throws Exception {
        return Executors.newSingleThreadExecutor()
                .submit(() -> TrackDatabase.getInstance().getTrackEventDao().fetchDBRowNumber()).get();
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
