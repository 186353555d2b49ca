package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.UserSteps.assertShows;
import static com.zenvevio.chat.apad.UserSteps.pass;
import static com.zenvevio.chat.apad.UserSteps.tap;
import static com.zenvevio.chat.apad.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.encrypt.AES;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * S3: log in through the home page's login dialog (captcha, then login) against the server
 * stand-in; a refused login is shown to the user and keeps the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = UserSteps.TABLET)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
    }

    @Before
    public void syncRx() {
        // Requests run in place; timers wait.
        TestScheduler clock = new TestScheduler();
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

    /** The main screen past the first-run screens (consent given, guide seen), logged out. */
    public static MainActivity mainScreen() {
        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
        SPUtils.getSpUtils().put("first_start", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass(300);
        return main;
    }

    /** Opens the login dialog from the home page's login card and signs in as a user does. */
    public static void logIn(MainActivity main, String mobile, String password) {
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, mobile);
        type(main, R.id.et_password, password);
        tap(main, R.id.btn_login);
    }

    /** What the app's toast shows now. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    @Test
    public void refusedThenLoggedIn() {
        MainActivity main = mainScreen();
        assertFalse(UserHelper.isLogin());

        logIn(main, "13800000001", "654321");
        assertFalse(UserHelper.isLogin());
        assertEquals("账号或密码错误", toast());
        assertTrue(UserSteps.shows(main, R.id.btn_login));

        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        assertTrue(UserHelper.isLogin());
        assertEquals("13800000001", UserHelper.getUserMobile());
        // The password is kept AES-encrypted; the start decrypts it to log in again.
        assertNotEquals("123456", UserHelper.getUserInfo().getPassword());
        assertEquals("123456", AES.getDecryptStr(UserHelper.getUserInfo().getPassword()));
        assertFalse(UserSteps.shows(main, R.id.btn_login));
        // The download-all dialog for today's lesson material comes up next; the user closes it.
        tap(main, R.id.close);
        assertShows(main, R.id.tv_home_user_info_name_greetings, "你好，小明\n小明同学");
    }
}
