package com.zenvevio.chat.apad.home;

import static com.zenvevio.chat.apad.AppSession.assertShows;
import static com.zenvevio.chat.apad.AppSession.pass;
import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.tapText;
import static com.zenvevio.chat.apad.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.activity.HomeNewsSideActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.lib.zml.BridgeWebView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page's cards for the logged-in student, the news side panel and the invite panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class HomeTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** Scrolls the home list as a user does until the view with that id shows. */
    private static View scrollTo(MainActivity main, int id) {
        RecyclerView cards = (RecyclerView) AppSession.reach(main, R.id.rcy_home_index);
        for (int i = 0; i < 20 && !AppSession.shows(main, id); i++) {
            cards.scrollBy(0, 300);
            pass(100);
        }
        return AppSession.reach(main, id);
    }

    @Test
    public void homeCardsShowTheStudentsLessonsExamsAndStudy() {
        MainActivity main = AppSession.loggedInMain();
        assertShows(main, R.id.tv_home_user_info_name_greetings, "你好，小明\n小明同学");
        assertShows(main, R.id.tv_home_user_info_grown, "成长值 120");
        assertTrue(reachText(main, "我的课程").isShown());
        assertTrue(reachText(main, "两位数乘法").isShown());
        // The upcoming lesson counts down to its start, a tick a second.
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
    public void wrongBookTileOpensItsKnowledgePointsMistakes() {
        MainActivity main = AppSession.loggedInMain();
        RecyclerView tiles = (RecyclerView) scrollTo(main, R.id.rcy_home_wrong_book);
        // one tile a knowledge point (of 5 mistakes, 3), with its count of mistakes: 分数的大小比较 has two
        assertEquals(3, tiles.getAdapter().getItemCount());
        View ground = AppSession.reachable(main, v -> v.getId() == R.id.wrong_book_list_bg
                && text("分数的大小比较").test(((View) v.getParent()).findViewById(R.id.tv_wrong_book_title)), "分数的大小比较's tile");
        View tile = (View) ground.getParent();
        assertEquals("2题", ((TextView) tile.findViewById(R.id.tv_wrong_book_number)).getText().toString());
        // the tile's ground covers the whole tile, so a tap anywhere on it opens the point's mistakes
        assertEquals(tile.getWidth(), ground.getWidth());
        assertEquals(tile.getHeight(), ground.getHeight());
        tap(main, ground);
        HomeworkShowActivity mistakes = Robolectric.buildActivity(HomeworkShowActivity.class,
                AppSession.started(main, HomeworkShowActivity.class)).setup().get();
        assertShows(mistakes, R.id.tv_title, "分数的大小比较");
        BridgeWebView web = AppSession.webPage(mistakes, R.id.bridge_webview);
        AppSession.pageSends(web, "jsToNativeAction", "{\"type\":\"params\"}");
        // the page asks for its params and is given this point's
        AppSession.waitFor(mistakes, () -> AppSession.sentToPage(web).contains("cb_page_1") && AppSession.sentToPage(web).contains("4102"));
    }

    @Test
    public void newsSidePanelListsTheTopicsAndOpensOne() {
        MainActivity main = AppSession.loggedInMain();
        tap(main, scrollTo(main, R.id.ll_home_news_more));
        Intent side = AppSession.started(main, HomeNewsSideActivity.class);
        HomeNewsSideActivity panel = Robolectric.buildActivity(HomeNewsSideActivity.class, side).setup().get();
        // The list pane slides in 300 ms after the topics arrive.
        pass(1000);
        if (AppSession.shows(panel, R.id.fl_news_tips)) {
            // The first-visit tip; a tap anywhere closes it.
            tap(panel, R.id.fl_news_tips);
        }
        assertTrue(reachText(panel, "学习方法").isShown());
        assertEquals(2, ((RecyclerView) AppSession.reach(panel, R.id.rv_side_view_first)).getAdapter().getItemCount());
        tapText(panel, "资料下载");
        assertEquals(1, ((RecyclerView) AppSession.reach(panel, R.id.rv_side_view_first)).getAdapter().getItemCount());
        tapText(panel, "寒假作息表模板");
        pass(1000);
        assertTrue(AppSession.reach(panel, R.id.ll_news_webview_contain).isShown());
    }

    @Test
    public void aTopicOpensWhileTheFirstVisitTipStillShows() {
        MainActivity main = AppSession.loggedInMain();
        tap(main, scrollTo(main, R.id.ll_home_news_more));
        HomeNewsSideActivity panel = Robolectric.buildActivity(HomeNewsSideActivity.class,
                AppSession.started(main, HomeNewsSideActivity.class)).setup().get();
        pass(1000);
        assertTrue(AppSession.shows(panel, R.id.fl_news_tips));
        // the tip is left open; opening a topic does not show it a second time
        tapText(panel, "资料下载");
        tapText(panel, "寒假作息表模板");
        pass(1000);
        assertTrue(AppSession.reach(panel, R.id.ll_news_webview_contain).isShown());
    }

    @Test
    public void unpaidStudentBooksATrialFromTheHomeCard() {
        MainActivity main = AppSession.loggedInMain("13800000003");
        assertTrue(reachText(main, "领取试听课").isShown());
        tap(main, scrollTo(main, R.id.iv_audition));
        tapText(main, "立即预约");
        tap(main, R.id.btn_know);
        assertTrue(reachText(main, "试听课报名成功").isShown());
    }

    @Test
    public void scheduledTrialCardShowsTheLessonAndItsTeacher() {
        MainActivity main = AppSession.loggedInMain("13800000004");
        assertTrue(reachText(main, "掌小萌已为您预约试听课").isShown());
        assertTrue(reachText(main, "声音的产生").isShown());
        assertTrue(reachText(main, "距上课").isShown());
        // The teacher's name opens the teacher's picture.
        tapText(main, "周敏");
        assertTrue(AppSession.reach(main, R.id.iv_teacher_info).isShown());
        tap(main, R.id.iv_close_teacher_info);
        assertTrue(!AppSession.shows(main, R.id.iv_teacher_info));
    }

    @Test
    public void invitePanelOpensTheInvitePage() {
        MainActivity main = AppSession.loggedInMain();
        tap(main, R.id.iv_home_invite);
        assertShows(main, R.id.tv_webview_side_title, "邀请有礼");
        assertShows(main, R.id.tv_webview_side_award, "奖励明细");
        tap(main, R.id.iv_webview_side_back_second);
        assertTrue(!AppSession.shows(main, R.id.tv_webview_side_title));
        // The level card opens the user centre, which takes its growth tab from the jump when it opens.
        tap(main, R.id.rl_home_user_info_level);
        assertTrue(AppSession.shows(main, R.id.vip_webview));
    }
}
