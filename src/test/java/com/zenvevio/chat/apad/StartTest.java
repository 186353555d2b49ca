package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.zenvevio.chat.apad.guidance.ui.activity.GuidanceActivity;
import com.zenvevio.chat.apad.guidance.ui.activity.SplashActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Application starts, the splash asks for privacy consent, counts down, opens the first-run
 * guide, and the guide opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class StartTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void firstStartGoesThroughConsentAndGuideToMain() {
        MainActivity main = AppSession.main();
        // the home page for a guest, the side bar's guide over it until the user has read it
        AppSession.assertShows(main, R.id.tv_home_user_info_name_greetings_unlogin, "你好，同学");
        AppSession.assertShows(main, R.id.btn_home_user_info_login, "登录");
        AppSession.reachText(main, "上下滑动左侧栏，查看更多功能");
        AppSession.tap(main, R.id.main_tips_know);
        assertFalse(AppSession.showsText(main, "上下滑动左侧栏，查看更多功能"));
    }

    @Test
    public void guideOpensOnItsFirstPageAndBackQuitsOnlyOnTheSecondPress() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().windowFocusChanged(true).get();
        AppSession.tap(splash, R.id.tv_agree);
        Activity guide = Robolectric.buildActivity(GuidanceActivity.class,
                AppSession.started(splash, GuidanceActivity.class)).setup().windowFocusChanged(true).get();
        // 跳过 and the first page's dots on the screen; 开始 waits for the last page
        AppSession.assertShows(guide, R.id.btn_skip, "跳过");
        AppSession.reach(guide, R.id.ll_indicator_one);
        assertFalse(AppSession.shows(guide, R.id.ll_indicator_two));
        assertFalse(AppSession.shows(guide, R.id.ll_indicator_three));
        assertFalse(AppSession.shows(guide, R.id.btn_start));
        // the first press only asks to press again; the guide stays open
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        assertEquals("再按一次退出程序", AppSession.toast());
        AppSession.reach(guide, R.id.btn_skip);
        // a second press within 2 s finishes every activity of the app
        AppSession.pass(500);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertTrue(splash.isFinishing());
    }
}
