package com.zenvevio.chat.apad.course;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app's main screen with the seeded student logged in through its login dialog, calls run in line. */
public final class CourseSession {

    private CourseSession() {
    }

    /** The main screen, nobody logged in. */
    public static MainActivity main() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static MainActivity loggedInMain() {
        MainActivity main = main();
        main.showLoginDialog();
        logIn();
        return main;
    }

    /** Fills in and sends the login dialog that is showing. */
    public static void logIn() {
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UserHelper.isLogin());
    }

    /** Clicks the side tab bar's item of the tab code, as a user does. */
    public static void openTab(MainActivity main, String tabCode) {
        main.getTabManager().getTabItem(main.getTabManager().getIndexByTab(tabCode)).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
