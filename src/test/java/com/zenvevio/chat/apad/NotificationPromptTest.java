package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zenvevio.chat.apad.guidance.ui.activity.SplashActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/**
 * S9: with the app's notifications switched off on the device and the server's push check on,
 * the start asks the user to switch them on; 去开启 opens the system's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class NotificationPromptTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
    }

    @Test
    public void promptLeadsToTheNotificationSettings() {
        // The device: the user has switched the app's notifications off.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);

        // The start (the guide seen before): the splash fetches the server's settings,
        // counts down and opens the main screen.
        SPUtils.getSpUtils().put("first_start", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        tap(splash, R.id.tv_agree);
        Intent next = AppSession.started(splash, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        tap(main, R.id.ivNotificationCheck);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        tap(main, R.id.ivNotificationCheckClose);
        assertFalse(AppSession.shows(main, R.id.ivNotificationCheck));
    }
}
