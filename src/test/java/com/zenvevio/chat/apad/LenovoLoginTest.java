package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.UserSteps.pass;
import static com.zenvevio.chat.apad.UserSteps.reachText;
import static com.zenvevio.chat.apad.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.zenvevio.chat.apad.guidance.ui.activity.SplashActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * S5: on a Lenovo-channel tablet whose kids' system is signed in with a Lenovo account not yet
 * bound, the start asks to bind it to the student with the account's mobile; 确定绑定 logs that
 * student in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = UserSteps.TABLET)
public class LenovoLoginTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
        // The device: installed from the Lenovo market, kids' system signed in (seeded in data.json).
        System.setProperty("device.channel", "lianxiangyz");
        System.setProperty("device.lenovo.token", "lx-13800000002");
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
        System.clearProperty("device.channel");
        System.clearProperty("device.lenovo.token");
    }

    private TestScheduler clock;

    @Before
    public void syncRx() {
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void bindsTheLenovoAccountAndLogsIn() {
        // The user allows the storage and phone permissions the start asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SPUtils.getSpUtils().put("first_start", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        tap(splash, R.id.tv_agree);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        pass(500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        reachText(main, "联想账号138****0002将与该手机号对应的掌门账号进行绑定");
        tap(main, R.id.bt_lenovo_dialog_next);
        pass(500);

        assertFalse(UserSteps.shows(main, R.id.bt_lenovo_dialog_next));
        assertTrue(UserHelper.isLogin());
        assertEquals("13800000002", UserHelper.getUserInfo().getMobile());
    }
}
