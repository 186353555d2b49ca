package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in through the home page's login dialog (captcha, then login) against the server
 * stand-in; a refused login is shown to the user and keeps the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class LoginTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void refusedThenLoggedIn() {
        MainActivity main = AppSession.main();
        assertFalse(UserHelper.isLogin());

        AppSession.tap(main, R.id.btn_home_user_info_login);
        AppSession.type(main, R.id.et_phone, "13800000001");
        AppSession.type(main, R.id.et_password, "654321");
        AppSession.tap(main, R.id.btn_login);
        AppSession.waitFor(main, () -> ShadowToast.getLatestToast() != null);
        assertFalse(UserHelper.isLogin());
        assertEquals("账号或密码错误", AppSession.toast());
        assertTrue(AppSession.shows(main, R.id.btn_login));

        AppSession.type(main, R.id.et_password, "123456");
        AppSession.tap(main, R.id.btn_login);
        AppSession.waitFor(main, UserHelper::isLogin);
        assertEquals("13800000001", UserHelper.getUserMobile());
        // The password is kept encrypted, not as typed.
        assertNotEquals("123456", UserHelper.getUserInfo().getPassword());
        assertFalse(AppSession.shows(main, R.id.btn_login));
        // The download-all dialog for today's lesson material comes up next; the user closes it.
        AppSession.tap(main, R.id.close);
        AppSession.assertShows(main, R.id.tv_home_user_info_name_greetings, "你好，小明\n小明同学");
    }
}
