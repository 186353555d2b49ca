package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.google.gson.JsonObject;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp.ScreenShotService;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.http.StandInServer;

/**
 * The seeded student enters a live lesson from the home card as a user does (permissions,
 * the screen-capture notice and prompt, the no-Wi-Fi prompt, the courseware download), the lesson
 * fetches the signalling server, connects and joins its room; then the teacher's side, sent through
 * the stand-in, reaches the screen: the engine the teacher picks, chat, a screenshot request.
 * The small class is in SmallClassLessonTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveLessonTest {

    private static final String MOBILE = "13800000001";
    private static String room;

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    private static ActivityController<CurrentLessonActivity> screen;
    private static int seen;

    @After
    public void leaveLesson() {
        leave();
    }

    /** The user leaves the lesson; the test's end (AppSession.processEnd) ends its screen. */
    static void leave() {
        if (screen != null) {
            screen.get().finish();
            screen = null;
        }
    }

    /** The one-to-one lesson 9001, entered from the home card. */
    static CurrentLessonActivity enterLesson() {
        return enterFromHomeCard("L9001");
    }

    /**
     * The small-class lesson 9008: once the teacher has ended the one-to-one lesson (see
     * SmallClassLessonTest), the home card offers the next one.
     */
    static CurrentLessonActivity enterSmallClass() {
        return enterFromHomeCard("L9008");
    }

    /** Logs in on the main screen, then taps through the home card's entry as a user does. */
    static CurrentLessonActivity enterFromHomeCard(String lessonUid) {
        room = lessonUid;
        MainActivity main = AppSession.loggedInMain();
        // the user allows what the app asks for
        AppSession.allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        // the side bar's tip
        AppSession.tap(main, R.id.main_tips_know);
        AppSession.tapText(main, "进入教室");
        // the screen-capture notice, then the system's capture prompt: allowed
        AppSession.tap(main, R.id.tv_right);
        AppSession.answerScreenCapture(main, Activity.RESULT_OK);
        // not on Wi-Fi: continue; download the courseware (not on Wi-Fi either)
        AppSession.tapText(main, "继续");
        seen = StandInServer.get().signal().received().size();
        screen = AppSession.downloadAndEnter(main, room);
        return screen.get();
    }

    /** The teacher's side: an event to the lesson's room. */
    static void teacher(String event, String payload) {
        try {
            StandInServer.get().signal().sendToRoom(room, event, payload);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The teacher's side through the stand-in's HTTP call, which also changes the lesson's state. */
    static void teacherHttp(String lessonUid, String event, String payload) {
        try {
            URL url = new URL(System.getProperty("standin.host") + "/standin/teacher?room=" + lessonUid
                    + "&event=" + URLEncoder.encode(event, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static boolean sent(String event, Predicate<String> args) {
        List<Map<String, Object>> received = StandInServer.get().signal().received();
        for (Map<String, Object> r : received.subList(seen, received.size())) {
            if (event.equals(r.get("event")) && args.test(String.valueOf(r.get("args")) + r)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void entersTheLiveLessonFromTheHomeCard() {
        CurrentLessonActivity lesson = enterLesson();
        List<Map<String, Object>> members = StandInServer.get().signal().members(room);
        Map<String, Object> me = members.get(members.size() - 1);
        assertEquals(MOBILE, me.get("mobile"));
        assertEquals("student", me.get("role"));
        assertTrue("top bar", AppSession.shows(lesson, R.id.tv_quit));
        // a first lesson's intro: its steps are tapped through to the end and it closes
        AppSession.tap(lesson, R.id.iv_intro_tool_next);
        AppSession.tap(lesson, R.id.iv_intro_chat_single_next);
        AppSession.tap(lesson, R.id.iv_intro_finish);
        assertFalse(AppSession.shows(lesson, R.id.rl_intro_help));
    }

    @Test
    public void theTopBarsMoreIconOpensTheMoreMenu() {
        CurrentLessonActivity lesson = enterLesson();
        AppSession.tap(lesson, R.id.iv_intro_jump);
        AppSession.tap(lesson, R.id.iv_more);
        AppSession.reach(lesson, R.id.rl_control_status);
    }

    @Test
    public void aRepeatedLessonStartCountsDownFromTheNewTime() {
        CurrentLessonActivity lesson = enterLesson();
        teacher("audio channel", "{\"name\":\"agora\"}");
        // begintime: 10 of the 45 minutes have passed, then the teacher's side says 20; the first
        // tick may come some ms after the start
        teacher("lesson start", "\"600000\"");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.tv_time).contains("35:00")
                || AppSession.texts(lesson, R.id.tv_time).contains("34:59"));
        teacher("lesson start", "\"1200000\"");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.tv_time).get(0).startsWith("24:5"));
        AppSession.pass(1500);
        assertTrue(AppSession.texts(lesson, R.id.tv_time).toString(), AppSession.texts(lesson, R.id.tv_time).get(0).startsWith("24:5"));
    }

    @Test
    public void theTeachersChannelChoiceJoinsThroughThatEngine() {
        // 9001 lets the teacher switch the class to zego
        CurrentLessonActivity lesson = enterLesson();
        teacher("audio channel", "{\"name\":\"zego\"}");
        AppSession.waitFor(lesson, () -> sent("join", a -> a.contains(MOBILE)) && "zego".equals(ZMMediaEngine.getInstance().getChannel()));
        AppSession.waitFor(lesson, () -> AppSession.shows(lesson, R.id.fl_video_container));
        // to agora and back: zego joins again with the sign the server gave the first join; after its
        // own room join it publishes, and the stream is reported to the room for recording
        teacher("audio channel", "{\"name\":\"agora\"}");
        AppSession.waitFor(lesson, () -> "agora".equals(ZMMediaEngine.getInstance().getChannel()));
        seen = StandInServer.get().signal().received().size();
        teacher("audio channel", "{\"name\":\"zego\"}");
        AppSession.waitFor(lesson, () -> sent("tencent push stream", a -> a.contains(room + "_")));
    }

    @Test
    public void teachersChatMessageShowsInTheChatPanel() {
        CurrentLessonActivity lesson = enterLesson();
        teacher("chat message", "{\"nickname\":\"王老师\",\"mobile\":\"13900000001\",\"text\":\"请看第二题\",\"roule\":\"teacher\"}");
        // a one-to-one lesson shows its chat panel beside the videos
        RecyclerView list = lesson.findViewById(R.id.rv_lesson_message);
        AppSession.reachText(lesson, "请看第二题");
        assertEquals(1, list.getAdapter().getItemCount());
        // the student's own message, typed and sent with the keyboard's send key, goes to the room and shows
        AppSession.type(lesson, R.id.et_message, "我看到了");
        ((TextView) AppSession.reach(lesson, R.id.et_message)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        AppSession.reachText(lesson, "我看到了");
        assertTrue(sent("chat message", a -> a.contains("我看到了") && a.contains(MOBILE)));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void screenshotRequestReportsARefusalAndUploadsTheScreenWhenAllowed() throws Exception {
        CurrentLessonActivity lesson = enterLesson();
        teacher("ScreenShot", "{\"type\":3,\"imgName\":\"shot1\"}");
        // the user refuses
        AppSession.answerScreenCapture(lesson, Activity.RESULT_CANCELED);
        AppSession.waitFor(lesson, () -> sent("emit to mobile", a -> a.contains("screenShotEnd") && a.contains("-1")));

        // asked again, the user allows: the device's capture gives the lesson's screen, saved and uploaded
        teacher("ScreenShot", "{\"type\":3,\"imgName\":\"shot2\"}");
        AppSession.answerScreenCapture(lesson, Activity.RESULT_OK);
        File shot = new File(AppSession.startedService(lesson, ScreenShotService.class).getStringExtra("filepath"));
        assertEquals("shot2.png", shot.getName());
        // the device runs the service the app started
        AppSession.waitFor(lesson, () -> !StandInServer.get().uploads("screenshot").isEmpty());
        JsonObject kept = StandInServer.get().uploads("screenshot").get(0).getAsJsonObject();
        assertEquals(room, kept.getAsJsonObject("params").get("lessonUid").getAsString());
        assertEquals("3", kept.getAsJsonObject("params").get("type").getAsString());
        // what reached the stand-in is the saved picture of the 1280x800 screen
        byte[] png;
        try (InputStream in = new URL(kept.get("url").getAsString()).openStream()) {
            png = in.readAllBytes();
        }
        assertTrue(Arrays.equals(Files.readAllBytes(shot.toPath()), png));
        Bitmap screenShot = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(1280, screenShot.getWidth());
        assertEquals(800, screenShot.getHeight());
        AppSession.waitFor(lesson, () -> sent("emit to mobile", a -> a.contains("screenShotEnd") && a.contains("3")));
    }

}
