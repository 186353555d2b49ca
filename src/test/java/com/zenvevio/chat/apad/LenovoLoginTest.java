package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.zenvevio.chat.apad.guidance.ui.activity.SplashActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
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
 * S5: on a Lenovo-channel tablet whose kids' system is signed in with a Lenovo account not yet
 * bound, the start asks to bind it to the student with the account's mobile; 确定绑定 logs that
 * student in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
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

    @Test
    public void bindsTheLenovoAccountAndLogsIn() {
        // The user allows the storage and phone permissions the start asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SPUtils.getSpUtils().put("first_start", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        tap(splash, R.id.tv_agree);
        Intent next = AppSession.started(splash, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        reachText(main, "联想账号138****0002将与该手机号对应的掌门账号进行绑定");
        tap(main, R.id.bt_lenovo_dialog_next);
        AppSession.waitFor(main, UserHelper::isLogin);
        assertFalse(AppSession.shows(main, R.id.bt_lenovo_dialog_next));
        assertEquals("13800000002", UserHelper.getUserInfo().getMobile());
    }
}
