package com.zenvevio.chat.apad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenvevio.chat.apad.guidance.ui.activity.GuidanceActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * S1: the Application starts, the splash asks for privacy consent, counts down, opens the first-run
 * guide, and the guide opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class StartTest {

    /** The host starts the activity the intent names as the start command does: set up, its window given focus. */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppSession.tap(splash, R.id.tv_agree);
        assertFalse(SPUtils.getSpUtils().getBoolean("show_priv_protocol_splash", true));

        Activity guide = start(AppSession.started(splash, GuidanceActivity.class));
        assertTrue(splash.isFinishing());
        AppSession.tap(guide, R.id.btn_skip);
        assertFalse(SPUtils.getSpUtils().getBoolean("first_start", true));

        MainActivity main = (MainActivity) start(AppSession.started(guide, MainActivity.class));
        assertFalse(main.isFinishing());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_pager));
    }
}
