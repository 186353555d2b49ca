package com.zenvevio.lib_local;

import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.lib.lesson.web.GGBManager;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * After login the courseware shell the resource check names is downloaded, unpacked and served on port 8989;
 * the GeoGebra files are installed from the app, and the server's newer version is downloaded, checked and
 * unpacked into the cache the courseware's GeoGebra files are looked up in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class LocalShellServerTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void loginDownloadsTheShellAndServesIt() throws Exception {
        // storage allowed, as the app asks at login for the GeoGebra files
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppSession.loggedInMain();
        String[] page = new String[1];
        AppSession.waitFor(main, () -> (page[0] = get("http://127.0.0.1:8989/index.html")) != null);
        assertTrue("shell page: " + page[0], page[0].contains("stand-in archive files/local/shell.zip"));
        // the seeded GeoGebra version 5.0.1 replaces the app's 5.0.0 in the cache
        AppSession.waitFor(main, () -> "5.0.1".equals(GGBManager.version));
        String file = GGBManager.getGgbCachNames().get("web3d.nocache.js");
        assertTrue("GeoGebra file: " + file, file != null
                && new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).contains("GeoGebra 5.0.1 web3d"));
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
