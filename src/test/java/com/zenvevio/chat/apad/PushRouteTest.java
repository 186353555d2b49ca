package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.pushmsg.ui.PushManager;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.apad.widgets.dialog.LoginDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/** S7: an opened push reaches MainActivity and is routed by its link (app route or web page). */
@RunWith(RobolectricTestRunner.class)
public class PushRouteTest {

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

    /** The intent PushManager builds for an opened notification. */
    private static Intent push(String linkUrl) {
        Intent intent = new Intent();
        intent.putExtra(PushManager.PUSH_MSG, "{\"link_url\":\"" + linkUrl + "\",\"link_title\":\"t\"}");
        intent.putExtra(PushManager.PUSH_MSG_ID, "m1");
        intent.putExtra(PushManager.PUSH_MSG_TYPE, 1);
        return intent;
    }

    @Test
    public void pushOpensLoginWhenLoggedOutElseFollowsItsLink() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        controller.newIntent(push("cyvozo://lessonList"));
        ShadowLooper.idleMainLooper();
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        login.dismiss();

        LoginTest.logIn(main, "13800000001", "123456");
        controller.newIntent(push("cyvozo://lessonList"));
        ShadowLooper.idleMainLooper();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_pager && f.isVisible()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof MyCourseMainFragment);

        controller.newIntent(push(StandInServer.start(0) + "/h5/notice"));
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith(StandInServer.start(0) + "/h5/notice?platform=APad"));
    }
}
