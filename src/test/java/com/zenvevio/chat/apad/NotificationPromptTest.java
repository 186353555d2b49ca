package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With the app's notifications switched off on the device and the server's push check on,
 * the start asks the user to switch them on; 去开启 opens the system's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class NotificationPromptTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void promptLeadsToTheNotificationSettings() {
        // The device: the user has switched the app's notifications off.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);

        // The start: the splash fetches the server's settings, counts down, the guide opens the main screen.
        MainActivity main = AppSession.main();
        tap(main, R.id.ivNotificationCheck);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        tap(main, R.id.ivNotificationCheckClose);
        assertFalse(AppSession.shows(main, R.id.ivNotificationCheck));
    }
}
