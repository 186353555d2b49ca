package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.assertShows;
import static com.zenvevio.chat.apad.AppSession.pass;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A push the server stand-in sends arrives through the Umeng stand-in: the badge is refreshed
 * and a notification shows; tapping it opens MainActivity, which asks a logged-out user to log in
 * and otherwise follows the push's link (an app route or a web page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class PushRouteTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** The server side sends a push to the device. */
    private static void push(String title, String text, String linkUrl) throws Exception {
        String query = "title=" + URLEncoder.encode(title, "UTF-8") + "&text=" + URLEncoder.encode(text, "UTF-8")
                + "&link_url=" + URLEncoder.encode(linkUrl, "UTF-8") + "&titleType=1";
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.host") + "/standin/push?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":1"));
        }
    }

    /** Waits for the notification of the push titled title, then taps it; the host delivers what it starts. */
    private static void tapNotification(MainActivity main, String title) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        AppSession.waitFor(main, () -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        });
        shown[0].contentIntent.send();
        pass(200);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, started);
        pass(200);
    }

    @Test
    public void pushShowsANotificationWhoseTapLogsInOrFollowsItsLink() throws Exception {
        MainActivity main = AppSession.main();
        String host = System.getProperty("standin.host");

        // Logged out: the tap asks for the login first.
        push("上课提醒", "数学课马上开始", "cyvozo://lessonList");
        tapNotification(main, "上课提醒");
        type(main, R.id.et_phone, "13800000001");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        tap(main, R.id.close);
        assertShows(main, R.id.tv_msg_count, "3");

        // Receipt refreshes the badge; the tap follows the app route to the course tab.
        push("课程调整", "你的课程有变动", "cyvozo://lessonList");
        AppSession.waitFor(main, () -> AppSession.texts(main, R.id.tv_msg_count).contains("4"));
        tapNotification(main, "课程调整");
        assertTrue(String.valueOf(AppSession.shownTab(main)), AppSession.shownTab(main) instanceof MyCourseMainFragment);
        // Opening it reads the message: the badge counts one fewer.
        AppSession.waitFor(main, () -> AppSession.texts(main, R.id.tv_msg_count).contains("3"));

        // A web link opens the web container.
        push("活动通知", "新活动上线", host + "/h5/notice");
        tapNotification(main, "活动通知");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith(host + "/h5/notice?platform=APad"));
    }
}
