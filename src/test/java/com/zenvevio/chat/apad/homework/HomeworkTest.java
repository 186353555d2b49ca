package com.zenvevio.chat.apad.homework;

import static com.zenvevio.chat.apad.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.lib.zml.BridgeWebView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The homework list, homework report, correction result, homework web player, practice by chapter and by knowledge point. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class HomeworkTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, for 查看's size
    public void homeworkListBySubjectOpensTheReportOfACorrectedOne() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "作业");
        AppSession.reachable(main, text("分数的初步认识 课后练习"), "math homework");
        // the filter keeps the corrected homework
        AppSession.tap(main, R.id.ll_action_filter);
        AppSession.tapInPopup(main, "已批改");
        AppSession.tapInPopup(main, "确定");
        AppSession.reachable(main, text("时分秒 巩固练习"), "corrected math homework");
        AppSession.waitFor(main, () -> AppSession.find(main, text("分数的初步认识 课后练习")) == null);
        AppSession.tapText(main, "英语");
        AppSession.reachable(main, text("Unit 2 Colours 单词练习"), "english homework");
        assertNull(AppSession.find(main, text("时分秒 巩固练习")));
        AppSession.tap(main, R.id.btn_report);
        AppSession.reachable(main, v -> v.getId() == R.id.tv_homework_name && text("Unit 2 Colours 单词练习").test(v), "report title");
        AppSession.reachable(main, text("共 8 题"), "question count");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_right_num && text("7题").test(v), "right answers");
        // the grid marks the 7 right questions right and the last one wrong
        assertEquals(R.drawable.homework_icon_right_small, mark(main, "1"));
        assertEquals(R.drawable.homework_icon_wrong_small, mark(main, "8"));
        AppSession.reachable(main, text("单词拼写很认真，继续保持！"), "teacher's comment");
        // the time spent, 1230 s in the seed, in the report's two units
        AppSession.assertShows(main, R.id.tv_hour, "20");
        AppSession.assertShows(main, R.id.tv_hour_text, "分");
        AppSession.assertShows(main, R.id.tv_minute, "30");
        AppSession.assertShows(main, R.id.tv_minute_text, "秒");
        // the report's root, in the list's fl_fragment, has an opaque ground: nothing under it shows through
        View root = AppSession.reach(main, R.id.tv_homework_name);
        while (((View) root.getParent()).getId() != R.id.fl_fragment) {
            root = (View) root.getParent();
        }
        assertEquals(255, root.getBackground().getAlpha());
        // each count shows its icon at the icon's size beside it
        icon(main, R.id.iv_right, R.id.tv_right_num, R.drawable.homework_icon_right_small);
        icon(main, R.id.iv_wrong, R.id.tv_wrong_num, R.drawable.homework_icon_wrong_small);
        // the report covers the list: a touch where the list's 报告 lies stays on the report
        View listReport = AppSession.reach(main, R.id.btn_report);
        Rect under = new Rect();
        listReport.getGlobalVisibleRect(under);
        touch(main, MotionEvent.ACTION_DOWN, under.centerX(), under.centerY());
        touch(main, MotionEvent.ACTION_UP, under.centerX(), under.centerY());
        AppSession.pass(500);
        assertEquals("reports shown", 1, AppSession.all(main, v -> v.getId() == R.id.tv_homework_name).size());
        // 查看, of a finger's size, opens the first question of the handed-in homework
        View check = AppSession.reachable(main, text("查看"), "查看");
        assertTrue("查看 is " + check.getWidth() + "x" + check.getHeight(), check.getWidth() >= 40 && check.getHeight() >= 40);
        AppSession.tap(main, check);
        Intent open = AppSession.started(main, HomeworkShowActivity.class);
        HomeworkShowActivity detail = Robolectric.buildActivity(HomeworkShowActivity.class, open).setup().get();
        BridgeWebView web = AppSession.webPage(detail, R.id.bridge_webview);
        AppSession.waitFor(detail, () -> AppSession.loadedUrl(web).contains("homeworkDetail/"));
        AppSession.pageSends(web, "jsToNativeAction", "{\"type\":\"initFinished\"}");
        // the page is told to open the report at its first question
        String sent = AppSession.sentToPage(web).replace("\\", "");
        assertTrue(sent, sent.contains("{\"index\":0,\"report\":true}"));
    }

    /** The icon with that id shows its image at the image's size, level with its count and just before it. */
    private static void icon(MainActivity main, int id, int count, int image) {
        ImageView icon = (ImageView) AppSession.reach(main, id);
        assertEquals(image, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(icon.getDrawable().getIntrinsicWidth(), icon.getWidth());
        assertEquals(icon.getDrawable().getIntrinsicHeight(), icon.getHeight());
        Rect at = new Rect();
        Rect of = new Rect();
        icon.getGlobalVisibleRect(at);
        AppSession.reach(main, count).getGlobalVisibleRect(of);
        assertTrue("icon at " + at + ", its count at " + of, at.right == of.left && at.centerY() >= of.top && at.centerY() <= of.bottom);
    }

    /** A finger's touch event at x, y on the main screen, dispatched as the display does. */
    private static void touch(MainActivity main, int action, int x, int y) {
        long time = android.os.SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        main.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** The mark shown under that question's number in the report grid. */
    private static int mark(MainActivity main, String number) {
        View mark = AppSession.reachable(main, v -> v.getId() == R.id.iv_type
                && text(number).test(((View) v.getParent()).findViewById(R.id.tv_question_num)), "mark of question " + number);
        return shadowOf(((ImageView) mark).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aHandedInHomeworkShowsItsAnswerSheet() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "作业");
        AppSession.reachable(main, text("两位数乘法 课后练习"), "handed-in homework");
        AppSession.scrollToEnd(main, R.id.rcy_defalut);
        AppSession.tapText(main, "查看详情");
        Intent open = AppSession.started(main, CorrectResultActivity.class);
        CorrectResultActivity sheet = Robolectric.buildActivity(CorrectResultActivity.class, open).setup().get();
        AppSession.reachable(sheet, text("两位数乘法 课后练习"), "title");
        AppSession.reachable(sheet, text("共8题,正确8题"), "choice header");
        AppSession.waitFor(sheet, () -> AppSession.texts(sheet, R.id.tv_question_num).size() == 8);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), AppSession.texts(sheet, R.id.tv_question_num));
    }

    @Test
    public void theHomeworkPlayerOpensTheChosenHomeworkAndTakesItsTitleFromThePage() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "作业");
        AppSession.tapText(main, "去完成");
        Intent open = AppSession.started(main, HomeworkShowActivity.class);
        HomeworkShowActivity player = Robolectric.buildActivity(HomeworkShowActivity.class, open).setup().get();
        BridgeWebView web = AppSession.webPage(player, R.id.bridge_webview);
        AppSession.waitFor(player, () -> AppSession.loadedUrl(web).contains("homework/7001?accessToken="));
        AppSession.pageSends(web, "jsToNativeAction", "{\"type\":\"initFinished\",\"homeworkName\":\"分数的初步认识 第1题\",\"homeworkSubject\":\"数学\"}");
        AppSession.reachable(player, v -> v.getId() == R.id.tv_title && text("分数的初步认识 第1题").test(v), "title from the page");
    }

    @Test
    public void aSavedHomeworkReloadsTheListWithoutDoublingIt() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "作业");
        AppSession.reachable(main, text("分数的初步认识 课后练习"), "math homework");
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) AppSession.reach(main, R.id.rcy_defalut);
        int count = list.getAdapter().getItemCount();
        // pulled up at its end, the list asks for more: there is no more
        AppSession.scrollToEnd(main, R.id.rcy_defalut);
        Rect at = new Rect();
        list.getGlobalVisibleRect(at);
        touch(main, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY());
        touch(main, MotionEvent.ACTION_UP, at.centerX(), at.centerY() - 300);
        AppSession.pass(1000);
        assertEquals(count, list.getAdapter().getItemCount());
        // a homework opened and saved: the list is loaded again, each homework once
        AppSession.tapText(main, "去完成");
        Intent open = AppSession.started(main, HomeworkShowActivity.class);
        HomeworkShowActivity player = Robolectric.buildActivity(HomeworkShowActivity.class, open).setup().get();
        BridgeWebView web = AppSession.webPage(player, R.id.bridge_webview);
        AppSession.waitFor(player, () -> AppSession.loadedUrl(web).contains("homework/7001?accessToken="));
        AppSession.pageSends(web, "jsToNativeAction", "{\"type\":\"saveFinished\"}");
        AppSession.pass(2000);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, for the chips' size
    public void practiceByChapterShowsTheChaptersWithTheirGrasp() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "刷题");
        AppSession.reachable(main, text("第一单元 时分秒"), "chapter 1");
        AppSession.reachable(main, text("第二单元 万以内的加法和减法"), "chapter 2");
        assertEquals(Arrays.asList("80.0%", "65.0%"), AppSession.texts(main, R.id.tv_percent));
        // the textbook filter opens, its chosen textbook taps off, and it applies
        AppSession.tap(main, R.id.ll_action_filter);
        AppSession.tapInPopup(main, "人教版");
        AppSession.tapInPopup(main, "确定");
        AppSession.reachable(main, text("第一单元 时分秒"), "chapter 1 of the textbook");
        // another grade, through its chip of a finger's size, lists that grade's chapters
        AppSession.tap(main, R.id.ll_school_year_filter);
        View fourth = AppSession.reachable(main, text("四年级"), "四年级 chip");
        assertTrue("a finger's size: " + fourth, fourth.getWidth() >= 40 && fourth.getHeight() >= 40);
        AppSession.tap(main, fourth);
        AppSession.reachable(main, text("第一单元 大数的认识"), "chapter of 四年级");
        AppSession.waitFor(main, () -> AppSession.find(main, text("第一单元 时分秒")) == null);
    }

    @Test
    public void practiceByKnowledgePointListsThePointsOfTheChosenSubject() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "刷题");
        AppSession.reachable(main, text("第一单元 时分秒"), "chapter 1");
        AppSession.tapText(main, "做练习");
        AppSession.reachable(main, text("两位数乘两位数"), "math knowledge point under 全部");
        AppSession.tapText(main, "英语");
        // The list of 全部 stays until the chosen subject's list arrives.
        AppSession.waitFor(main, () -> AppSession.find(main, text("两位数乘两位数")) == null);
        AppSession.reachable(main, text("be 动词"), "english knowledge point");
        // A tapped point opens its practice in the homework web player.
        AppSession.tapText(main, "be 动词");
        assertEquals("knowledge", AppSession.started(main, HomeworkWebViewActivity.class).getStringExtra("page_url"));
        // 初中, a chip of a finger's size in the phase pop-up, lists its own points from 全部
        AppSession.tap(main, R.id.ll_school_year_filter);
        View junior = AppSession.reachable(main, text("初中"), "初中 chip");
        assertTrue("a finger's size: " + junior, junior.getWidth() >= 40 && junior.getHeight() >= 40);
        AppSession.tap(main, junior);
        AppSession.reachable(main, text("光的反射定律"), "knowledge point of 初中");
        assertNull(AppSession.find(main, text("两位数乘两位数")));
        assertNull(AppSession.find(main, text("be 动词")));
        // 小学, a chip of a finger's size as well, brings its points back
        AppSession.tap(main, R.id.ll_school_year_filter);
        View primary = AppSession.reachable(main, text("小学"), "小学 chip");
        assertTrue("a finger's size: " + primary, primary.getWidth() >= 40 && primary.getHeight() >= 40);
        AppSession.tap(main, primary);
        AppSession.waitFor(main, () -> AppSession.find(main, v -> v == primary) == null);
        AppSession.reachable(main, text("两位数乘两位数"), "math knowledge point under 全部 again");
        AppSession.waitFor(main, () -> AppSession.find(main, text("光的反射定律")) == null);
    }
}
