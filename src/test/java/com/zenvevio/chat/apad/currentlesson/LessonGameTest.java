/*
 * Enters lesson L9001 from the home card through LiveLessonTest, waits until the game for 9001 is
 * complete locally, then sends the teacher's lesson start and the zmg courseware load and slides
 * to the room. It then polls the view tree for a web view whose last loaded URL points at port
 * 8080 and the 9001 game page, fetches that page from loopback, and checks its text. The lesson
 * screen lives in LiveLessonTest's static state, which the After method clears.
 */
package com.zenvevio.chat.apad.currentlesson;

import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.teacher;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The game downloaded on entering lesson 9001 is opened by the teacher's zmg courseware; the
 * lesson's web view loads it from the local game server, which serves the unpacked page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonGameTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /**
     * Runs after the case so the shared lesson screen is finished and cleared before another test
     * enters a lesson.
     */
    @After
    public void leave() {
        LiveLessonTest.leave();
    }

    @Test
    public void theTeachersGameLoadsFromTheLocalServer() throws Exception {
        CurrentLessonActivity lesson = LiveLessonTest.enterFromHomeCard("L9001");
        Context app = RuntimeEnvironment.getApplication();
        // The teacher's game events are held back until LocalDialogManager reports 9001 complete.
        AppSession.waitFor(lesson, () -> LocalDialogManager.getInstance().isComplete(app, "9001"));
        // 600000 ms is 10 minutes, the payload LiveLessonTest reads as 10 minutes of the lesson
        // already passed.
        teacher("lesson start", "\"600000\"");
        teacher("whiteboard data", "[[0,0,0,\"!load-ppt\",[\"9001\",0,0,\"游戏\",0,0,\"zmg\"]]]");
        teacher("whiteboard data", "[[0,0,0,\"!load-slides\",[\"9001\",0,1.78,\"doc1\"],true]]");
        // A one-element array lets the lambda keep the URL it matched, since captured locals must
        // be effectively final.
        String[] url = new String[1];
        // The assignment inside the condition records each web view's last loaded URL; the wait
        // ends at the first one naming port 8080 and the game's index page.
        AppSession.waitFor(lesson, () -> AppSession.find(lesson, v -> v instanceof com.tencent.smtt.sdk.WebView
                && (url[0] = shadowOf(((com.tencent.smtt.sdk.WebView) v).getView()).getLastLoadedUrl()) != null
                && url[0].contains(":8080/9001/1/web-mobile/index.html?")) != null);
        // the page as the device fetches it from its own game server
        URL page = new URL(url[0]);
        // Keeps only the port and path of the loaded URL, so the query string is dropped and the
        // host is loopback.
        try (InputStream in = new URL("http", "127.0.0.1", page.getPort(), page.getPath()).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(b)) > 0; ) {
                body.write(b, 0, n);
            }
            String html = new String(body.toByteArray(), StandardCharsets.UTF_8);
            // The page itself is the failure message, so a mismatch prints what was served.
            assertTrue(html, html.contains("stand-in archive") && html.contains("9001.zip"));
        }
    }
}
