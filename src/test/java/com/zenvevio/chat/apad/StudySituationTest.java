package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.UserSteps.tap;
import static com.zenvevio.chat.apad.UserSteps.tapText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/** S14: the study-situation tab shows the student's study page (their id, grade and subject) in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = UserSteps.TABLET)
public class StudySituationTest {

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

    @Test
    public void studyTabShowsTheStudentsStudyPage() {
        MainActivity main = LoginTest.mainScreen();
        LoginTest.logIn(main, "13800000001", "123456");
        tap(main, R.id.close);
        tapText(main, "学情");
        com.tencent.smtt.sdk.WebView page = (com.tencent.smtt.sdk.WebView) UserSteps.reach(main, R.id.webview);
        String url = shadowOf(page.getView()).getLastLoadedUrl();
        assertTrue(url, url.contains("studyStatus?") && url.contains("stuId=10001") && url.contains("grade=三年级"));
        assertTrue(url, url.startsWith(System.getProperty("standin.host")));
    }
}
