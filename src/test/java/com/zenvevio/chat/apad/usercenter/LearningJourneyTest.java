package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.usercenter.Touch.tap;
import static com.zenvevio.chat.apad.usercenter.Touch.text;
import static com.zenvevio.chat.apad.usercenter.Touch.type;
import static com.zenvevio.chat.apad.usercenter.Touch.waitFor;
import static org.junit.Assert.assertTrue;

import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * H6: the learning journey, a user-centre tab that shows once the server's domain settings turn it
 * on (fetched when the home page loads), opens the journey page the server names. A class of its
 * own: the domain settings are fetched once a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningJourneyTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void learningJourneyOpensTheJourneyPage() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
        SPUtils.getSpUtils().put("first_start", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000001");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        assertTrue(UserHelper.isLogin());
        if (Touch.has(main, R.id.close)) {
            tap(main, R.id.close);
        }
        tap(main, R.id.cl_user);
        tap(text(main, "学习历程"));
        WebView page = AppSession.webPage(main, R.id.mWebView);
        waitFor(main, () -> page.getUrl() != null && page.getUrl().contains("/pad-learner/"));
    }
}
