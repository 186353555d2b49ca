package com.zenvevio.lib_local;

import static org.junit.Assert.assertTrue;

import com.zenvevio.chat.apad.course.CourseSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.http.StandInServer;

/** L15: after login the courseware shell the resource check names is downloaded, unpacked and served on port 8989. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LocalShellServerTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @After
    public void resetRx() {
        CourseSession.reset();
    }

    @Test
    public void loginDownloadsTheShellAndServesIt() throws Exception {
        CourseSession.loggedInMain();
        String page = null;
        for (long end = System.currentTimeMillis() + 60_000; page == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            page = get("http://127.0.0.1:8989/index.html");
        }
        assertTrue("shell page: " + page, page != null && page.contains("stand-in archive files/local/shell.zip"));
    }

    private static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(500);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
