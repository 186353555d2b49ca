package com.zenvevio.chat.apad.home;

import static com.zenvevio.chat.apad.UserSteps.assertShows;
import static com.zenvevio.chat.apad.UserSteps.pass;
import static com.zenvevio.chat.apad.UserSteps.reachText;
import static com.zenvevio.chat.apad.UserSteps.tap;
import static com.zenvevio.chat.apad.UserSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.LoginTest;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.UserSteps;
import com.zenvevio.chat.apad.home.ui.activity.HomeNewsSideActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/** H1-H3: the home page's cards for the logged-in student, the news side panel and the invite panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = UserSteps.TABLET)
public class HomeTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
    }

    private TestScheduler clock;

    @Before
    public void rx() {
        clock = new TestScheduler();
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

    /** The main screen, logged in through its login dialog (kept for the user-centre tests). */
    public static MainActivity loggedInMain(String mobile, String password) {
        MainActivity main = LoginTest.mainScreen();
        LoginTest.logIn(main, mobile, password);
        return main;
    }

    private static MainActivity home() {
        MainActivity main = LoginTest.mainScreen();
        LoginTest.logIn(main, "13800000001", "123456");
        tap(main, R.id.close);
        return main;
    }

    /** Scrolls the home list as a user does until the view with that id shows. */
    private static View scrollTo(MainActivity main, int id) {
        RecyclerView cards = main.findViewById(R.id.rcy_home_index);
        for (int i = 0; i < 20 && !UserSteps.shows(main, id); i++) {
            cards.scrollBy(0, 300);
            pass(100);
        }
        return UserSteps.reach(main, id);
    }

    @Test
    public void homeCardsShowTheStudentsLessonsExamsAndStudy() {
        MainActivity main = home();
        assertShows(main, R.id.tv_home_user_info_name_greetings, "你好，小明\n小明同学");
        assertShows(main, R.id.tv_home_user_info_grown, "成长值 120");
        assertTrue(reachText(main, "我的课程").isShown());
        assertTrue(reachText(main, "两位数乘法").isShown());
        // The upcoming lesson counts down to its start, a tick a second.
        for (int i = 0; i < 5; i++) {
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            pass(300);
        }
        assertTrue(reachText(main, "距上课").isShown());
        assertTrue(reachText(main, "分数的初步认识").isShown());
        assertTrue(reachText(main, "课程报告").isShown());
        scrollTo(main, R.id.tv_assessment_go_to_details);
        assertTrue(reachText(main, "三年级数学单元测").isShown());
        assertShows(main, R.id.tv_assessment_go_to_details, "开始测评");
        assertTrue(reachText(main, "学习概览").isShown());
        assertTrue(reachText(main, "学习足迹").isShown());
    }

    @Test
    public void newsSidePanelListsTheTopicsAndOpensOne() {
        MainActivity main = home();
        tap(main, scrollTo(main, R.id.ll_home_news_more).getId());
        Intent side = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeNewsSideActivity.class.getName(), side.getComponent().getClassName());
        HomeNewsSideActivity panel = Robolectric.buildActivity(HomeNewsSideActivity.class, side).setup().get();
        // The list pane slides in 300 ms after the topics arrive.
        clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        pass(500);
        if (UserSteps.shows(panel, R.id.fl_news_tips)) {
            // The first-visit tip; a tap anywhere closes it.
            tap(panel, R.id.fl_news_tips);
        }
        assertTrue(reachText(panel, "学习方法").isShown());
        tapText(panel, "资料下载");
        assertEquals(1, ((RecyclerView) UserSteps.reach(panel, R.id.rv_side_view_first)).getAdapter().getItemCount());
        tapText(panel, "寒假作息表模板");
        clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        pass(500);
        assertTrue(UserSteps.reach(panel, R.id.ll_news_webview_contain).isShown());
    }

    @Test
    public void unpaidStudentBooksATrialFromTheHomeCard() {
        MainActivity main = loggedInMain("13800000003", "123456");
        assertTrue(reachText(main, "领取试听课").isShown());
        tap(main, scrollTo(main, R.id.iv_audition).getId());
        tapText(main, "立即预约");
        tap(main, R.id.btn_know);
        assertTrue(reachText(main, "试听课报名成功").isShown());
    }

    @Test
    public void invitePanelOpensTheInvitePage() {
        MainActivity main = home();
        tap(main, R.id.iv_home_invite);
        assertShows(main, R.id.tv_webview_side_title, "邀请有礼");
        assertShows(main, R.id.tv_webview_side_award, "奖励明细");
        tap(main, R.id.iv_webview_side_back_second);
        assertTrue(!UserSteps.shows(main, R.id.tv_webview_side_title));
        // The level card opens the user centre, which takes its growth tab from the jump when it opens.
        tap(main, R.id.rl_home_user_info_level);
        assertTrue(UserSteps.shows(main, R.id.vip_webview));
    }
}
