package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.dialog.ForgotPasswordDialog;
import com.zenvevio.chat.apad.widgets.dialog.ResetPasswordDialog;

import org.junit.After;
import org.junit.AfterClass;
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

/** S4: forgot password (captcha, SMS code, new password), then log in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.cl_msg_center).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forgot_password).performClick();
        ShadowLooper.idleMainLooper();

        Dialog forgot = ShadowDialog.getLatestDialog();
        assertTrue(forgot instanceof ForgotPasswordDialog);
        type(forgot, R.id.et_phone, "13800000001");
        forgot.findViewById(R.id.tv_get_code).performClick();
        ShadowLooper.idleMainLooper();
        String code = StandInServer.get().smsCode("13800000001");
        assertNotNull(code);
        type(forgot, R.id.et_code, code);
        forgot.findViewById(R.id.btn_next_step).performClick();
        ShadowLooper.idleMainLooper();

        Dialog reset = ShadowDialog.getLatestDialog();
        assertTrue(reset instanceof ResetPasswordDialog);
        // Under eight characters is refused in the dialog.
        type(reset, R.id.et_password, "abc123");
        type(reset, R.id.et_password_again, "abc123");
        reset.findViewById(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_password_warning).getVisibility());

        type(reset, R.id.et_password, "newpass88");
        type(reset, R.id.et_password_again, "newpass88");
        reset.findViewById(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reset.isShowing());
        assertFalse(forgot.isShowing());

        MsgCenterTest.pastFastClick();
        LoginTest.logIn(main, "13800000001", "newpass88");
        assertTrue(UserHelper.isLogin());
    }
}
