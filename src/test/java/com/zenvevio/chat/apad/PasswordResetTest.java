package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.assertShows;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.tapText;
import static com.zenvevio.chat.apad.AppSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import standin.http.StandInServer;

/**
 * Register (SMS code, grade), complete the profile, set a password of one's own; and forgot
 * password (captcha, SMS code, new password), then log in with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class PasswordResetTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void registerCompleteTheProfileAndSetAPassword() {
        MainActivity main = AppSession.main();
        tap(main, R.id.btn_home_user_info_login);
        tap(main, R.id.tv_register);
        type(main, R.id.et_phone, "13900000002");
        tap(main, R.id.tv_get_code);
        AppSession.waitFor(main, () -> StandInServer.get().smsCode("13900000002") != null);
        type(main, R.id.et_code, StandInServer.get().smsCode("13900000002"));
        tap(main, R.id.ll_grade);
        // Confirming the picker without scrolling keeps its preselected entry, which the next line
        // expects to be 一年级.
        tapText(main, "确定");
        assertShows(main, R.id.tv_grade, "一年级");
        tap(main, R.id.btn_register);

        type(main, R.id.et_name, "小红");
        tap(main, R.id.ll_subject);
        tapText(main, "确定");
        assertShows(main, R.id.tv_subject, "数学");
        tap(main, R.id.btn_complete);

        // Completing the profile lands on the account page for the new number, already logged in.
        assertShows(main, R.id.tv_account, "账号：13900000002");
        assertTrue(UserHelper.isLogin());
        tap(main, R.id.tv_reset);
        type(main, R.id.et_password, "mypass2024");
        type(main, R.id.et_password_again, "mypass2024");
        tap(main, R.id.btn_sure);
        // The password dialog closing is the sign that the reset request came back, so the toast
        // is read only after that.
        AppSession.waitFor(main, () -> !AppSession.shows(main, R.id.btn_sure));
        assertEquals("密码重置成功", AppSession.toast());
        assertTrue(AppSession.reachText(main, "你好，小红").isShown());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        MainActivity main = AppSession.main();
        tap(main, R.id.btn_home_user_info_login);
        tap(main, R.id.tv_forgot_password);
        type(main, R.id.et_phone, "13800000001");
        tap(main, R.id.tv_get_code);
        AppSession.waitFor(main, () -> StandInServer.get().smsCode("13800000001") != null);
        type(main, R.id.et_code, StandInServer.get().smsCode("13800000001"));
        tap(main, R.id.btn_next_step);

        // Under eight characters is refused in the dialog.
        type(main, R.id.et_password, "abc123");
        type(main, R.id.et_password_again, "abc123");
        tap(main, R.id.btn_sure);
        // abc123 has six characters, so the dialog stays open and shows its warning.
        assertTrue(AppSession.shows(main, R.id.tv_password_warning));

        type(main, R.id.et_password, "newpass88");
        type(main, R.id.et_password_again, "newpass88");
        tap(main, R.id.btn_sure);
        AppSession.waitFor(main, () -> !AppSession.shows(main, R.id.btn_sure));
        // The next-step button being gone shows that the forgot-password screen closed along with
        // the dialog.
        assertFalse(AppSession.shows(main, R.id.btn_next_step));

        // The reset closes the login dialog too; the user opens it again.
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000001");
        type(main, R.id.et_password, "newpass88");
        tap(main, R.id.btn_login);
        AppSession.waitFor(main, UserHelper::isLogin);
    }
}
