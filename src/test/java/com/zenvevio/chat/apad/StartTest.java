package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.zenvevio.chat.apad.guidance.ui.activity.GuidanceActivity;
import com.zenvevio.chat.apad.guidance.ui.activity.SplashActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * S1: the Application starts, the splash asks for privacy consent, counts down, opens the first-run
 * guide, and the guide opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToMain() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();

        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("privacyPolicyDialog");
        assertNotNull(consent);
        consent.getDialog().findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SPUtils.getSpUtils().getBoolean("show_priv_protocol_splash", true));

        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuidanceActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class, toGuide).setup().get();
        guide.findViewById(R.id.btn_skip).performClick();
        assertFalse(SPUtils.getSpUtils().getBoolean("first_start", true));
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_pager));
    }
}
