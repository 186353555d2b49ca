package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.dialog.LoginDialog;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.library.common.EventBusHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * S3: log in through the login dialog (captcha, then login) against the server stand-in, and log
 * out again.
 */
@RunWith(RobolectricTestRunner.class)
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

    /** Opens the login dialog the way a logged-out user does (the message centre) and signs in. */
    static LoginDialog logIn(MainActivity main, String mobile, String password) {
        main.findViewById(R.id.cl_msg_center).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        return (LoginDialog) dialog;
    }

    @Test
    public void logInWithCaptchaThenLogOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(UserHelper.isLogin());

        LoginDialog dialog = logIn(main, "13800000001", "123456");
        assertTrue(UserHelper.isLogin());
        assertEquals("13800000001", UserHelper.getUserMobile());
        assertFalse(dialog.isShowing());

        // What the settings screen posts once the server has logged out.
        EventBusHelper.post(new LoginOutEventbusBean());
        ShadowLooper.idleMainLooper();
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void wrongPasswordKeepsTheDialogAndStaysLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        LoginDialog dialog = logIn(main, "13800000001", "654321");
        assertFalse(UserHelper.isLogin());
        assertTrue(dialog.isShowing());

        // A number that is not 11 digits is refused in the dialog itself.
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("1380000");
        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_phone_warning).getVisibility());
    }
}
