/*
 * Drives the wrong-question book with Robolectric on the tablet configuration: each test logs in,
 * opens the 错题本 tab, and checks the count, the rows and the empty note as the question-type,
 * subject, source and month filters change. A filter is always set in the same order: the filter
 * button, then a pop-up choice, then 确定. Only after that is the list checked.
 */
package com.zenvevio.chat.apad.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wrong-question book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class WrongQuestionTest {

    /**
     * Applied once around the whole class, while processEnd below wraps each test on its own.
     */
    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void exerciseMistakesShowTheCountAndTheFirstSubjectsKnowledgePoints() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "错题本");
        TextView count = (TextView) AppSession.reachable(main, v -> v.getId() == R.id.tv_all_questtion_num, "mistake count");
        // The count view can be found before its number arrives, so the test waits for the text to
        // read 3 rather than asserting at once; contentEquals compares the CharSequence without
        // turning it into a String first.
        AppSession.waitFor(main, () -> "3".contentEquals(count.getText()));
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("两位数乘两位数").test(v), "first knowledge point");
        // the filter keeps the mistakes of one question type; the first knowledge point opens its mistakes
        AppSession.tap(main, R.id.ll_action_filter);
        AppSession.tapInPopup(main, "填空题");
        AppSession.tapInPopup(main, "确定");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("分数的大小比较").test(v), "fill-in mistake");
        AppSession.tapText(main, "分数的大小比较");
        // A knowledge point of the exercise mistakes opens HomeworkShowActivity, while the
        // practice mistakes below open HomeworkWebViewActivity instead.
        AppSession.started(main, HomeworkShowActivity.class);
    }

    @Test
    public void aFilterThatLeavesTheSubjectNoMistakeSaysSo() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "错题本");
        AppSession.tapText(main, "英语");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("be 动词").test(v), "english mistake");
        // be 动词 is a 选择题 mistake, 英语's only one
        AppSession.tap(main, R.id.ll_action_filter);
        AppSession.tapInPopup(main, "填空题");
        AppSession.tapInPopup(main, "确定");
        // With 英语's only mistake being a 选择题, the 填空题 filter leaves nothing, so the empty note
        // must appear and the row must be gone.
        AppSession.reachable(main, AppSession.text("您还没有错题哦"), "empty note");
        assertNull(AppSession.find(main, AppSession.text("be 动词")));
        // 选择题 matches be 动词 alone: its row shows again, and the empty note goes
        AppSession.tap(main, R.id.ll_action_filter);
        AppSession.tapInPopup(main, "选择题");
        AppSession.tapInPopup(main, "确定");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("be 动词").test(v), "english mistake again");
        assertNull(AppSession.find(main, AppSession.text("您还没有错题哦")));
    }

    @Test
    public void practiceMistakesAreThoseOfPracticeAlone() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "错题本");
        AppSession.tapText(main, "刷题错题");
        // 刷题错题 switches the source; its count of 2 differs from the 3 of the exercise mistakes, so
        // this match shows the switch took effect.
        AppSession.reachable(main, v -> v.getId() == R.id.tv_all_questtion_num && AppSession.text("2").test(v), "practice mistake count");
        AppSession.tapText(main, "分数的大小比较");
        AppSession.started(main, HomeworkWebViewActivity.class);
        // the month of the english practice mistake, 40 days ago, has no math one: the note, then 英语 shows its row
        String month = new java.text.SimpleDateFormat("yyyy年M月", java.util.Locale.CHINA).format(System.currentTimeMillis() - 40 * 86400000L);
        AppSession.tap(main, R.id.ll_action_filter);
        // The month is that of 40 days back: 40 × 86,400,000 ms is 3,456,000,000 ms, past the int
        // maximum of 2,147,483,647, so the L on the literal keeps the product long. The pattern
        // writes the month without a leading zero, and the pop-up's entry must read exactly that.
        AppSession.tapInPopup(main, month);
        AppSession.tapInPopup(main, "确定");
        AppSession.reachable(main, AppSession.text("您还没有错题哦"), "empty note");
        assertNull(AppSession.find(main, AppSession.text("分数的大小比较")));
        AppSession.tapText(main, "英语");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("be 动词").test(v), "english practice mistake");
        assertNull(AppSession.find(main, AppSession.text("您还没有错题哦")));
    }

    @Test
    public void aMonthTappedAgainInThePracticeFilterIsDropped() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "错题本");
        AppSession.tapText(main, "刷题错题");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_all_questtion_num && AppSession.text("2").test(v), "practice mistake count");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("分数的大小比较").test(v), "math practice mistake");
        // the month of the english practice mistake, tapped and tapped again, is no filter: the math mistake stays
        String month = new java.text.SimpleDateFormat("yyyy年M月", java.util.Locale.CHINA).format(System.currentTimeMillis() - 40 * 86400000L);
        AppSession.tap(main, R.id.ll_action_filter);
        AppSession.tapInPopup(main, month);
        // A short pause after each tap on the same month lets the first tap settle before the
        // second one, which must undo it.
        AppSession.pass(200);
        AppSession.tapInPopup(main, month);
        AppSession.pass(200);
        AppSession.tapInPopup(main, "确定");
        AppSession.pass(2000);
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && AppSession.text("分数的大小比较").test(v), "math practice mistake");
        assertNull(AppSession.find(main, AppSession.text("您还没有错题哦")));
    }
}
