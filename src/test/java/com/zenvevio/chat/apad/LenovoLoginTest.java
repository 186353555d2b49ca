package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a Lenovo-channel tablet whose kids' system is signed in with a Lenovo account not yet
 * bound, the start asks to bind it to the student with the account's mobile; 确定绑定 logs that
 * student in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class LenovoLoginTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @BeforeClass
    public static void lenovoDevice() {
        // The device: installed from the Lenovo market, kids' system signed in (seeded in data.json).
        System.setProperty("device.channel", "lianxiangyz");
        System.setProperty("device.lenovo.token", "lx-13800000002");
    }

    @AfterClass
    public static void otherDevice() {
        System.clearProperty("device.channel");
        System.clearProperty("device.lenovo.token");
    }

    @Test
    public void bindsTheLenovoAccountAndLogsIn() {
        // The user allows the storage and phone permissions the start asks for.
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = AppSession.main();

        reachText(main, "联想账号138****0002将与该手机号对应的掌门账号进行绑定");
        tap(main, R.id.bt_lenovo_dialog_next);
        AppSession.waitFor(main, UserHelper::isLogin);
        assertFalse(AppSession.shows(main, R.id.bt_lenovo_dialog_next));
        assertEquals("13800000002", UserHelper.getUserInfo().getMobile());
    }
}
