/*
 * Drives the logged-in main screen's 测评 tab through AppSession helpers and checks what each tap
 * starts. Each test logs in, opens the tab, taps a subject or button, then builds the activity
 * named by the captured intent and checks its web page's URL, the messages the page and app
 * exchange, or the intent's extras. Both rules come from AppSession: one is held for the whole
 * class, the other for each test.
 */
package com.zenvevio.chat.apad.examination;

import static com.zenvevio.chat.apad.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.examination.ui.AiAssessmentFilterActivity;
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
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

import java.util.List;

/** The exam list, taking an exam, the exam report, the AI admission assessment filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class ExaminationTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void examListShowsUpcomingAndCorrectedExamsPerSubject() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "测评");
        AppSession.reachable(main, text("三年级数学单元测"), "math exam");
        // 数学, the tab shown chosen, lists 数学's exams alone
        assertNull(AppSession.find(main, text("三年级英语月考")));
        AppSession.tapText(main, "英语");
        AppSession.reachable(main, text("三年级英语月考"), "english exam");
        AppSession.reachable(main, text("击败了76%的学生"), "english exam's rank");
        AppSession.waitFor(main, () -> AppSession.find(main, text("三年级数学单元测")) == null);
    }

    @Test
    public void takingAnExamOpensItsPageAndConfirmsItsSubmission() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "测评");
        AppSession.reachable(main, text("三年级数学单元测"), "math exam");
        View start = AppSession.reachable(main, text("开始考试"), "start button");
        // The measured size goes into the message, so a failure shows how far below 40 by 40
        // pixels the button fell.
        assertTrue("开始考试 is " + start.getWidth() + "x" + start.getHeight(), start.getWidth() >= 40 && start.getHeight() >= 40);
        AppSession.tap(main, start);
        Intent open = AppSession.started(main, ExamActivity.class);
        // The tap only records the intent, so the exam is built from it; setup() runs it through
        // create, start and resume so its web view exists.
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, open).setup().get();
        BridgeWebView web = AppSession.webPage(exam, R.id.web_view);
        AppSession.waitFor(exam, () -> AppSession.loadedUrl(web).contains("exam/8001?accessToken="));
        // The page reports a submission with two questions unanswered, and the app must put that
        // count into its confirmation, as the next line checks.
        AppSession.pageSends(web, "jsToNativeAction", "{\"type\":\"commitResult\",\"count\":\"2\"}");
        AppSession.reachable(exam, v -> v instanceof TextView && ((TextView) v).getText().toString().contains("还有2道题未作答"), "unanswered count");
        AppSession.tap(exam, R.id.btn_positive);
        // Confirming answers the page through its first callback, cb_page_1; the wait holds until
        // that callback has been sent.
        AppSession.waitFor(exam, () -> AppSession.sentToPage(web).contains("cb_page_1"));
        // back on the list (shown again from another tab), the opened exam is one to go on with
        AppSession.openTab(main, "首页");
        AppSession.openTab(main, "测评");
        AppSession.reachable(main, text("继续考试"), "continue button");
    }

    @Test
    public void aCorrectedExamOpensItsReportPage() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "测评");
        AppSession.tapText(main, "英语");
        AppSession.tapText(main, "测评报告");
        Intent open = AppSession.started(main, ExamActivity.class);
        ExamActivity report = Robolectric.buildActivity(ExamActivity.class, open).setup().get();
        BridgeWebView web = AppSession.webPage(report, R.id.web_view);
        // The report is the same exam activity; only its URL, carrying the corrected English exam
        // 8002 with info type 2, tells it apart from taking an exam.
        AppSession.waitFor(report, () -> AppSession.loadedUrl(web).contains("&examInfoId=8002&examInfoType=2"));
    }

    @Test
    public void backLeavesAnExamsReportPage() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "测评");
        AppSession.tapText(main, "英语");
        AppSession.tapText(main, "测评报告");
        ExamActivity report = Robolectric.buildActivity(ExamActivity.class,
                AppSession.started(main, ExamActivity.class)).setup().get();
        // Back on a report page must finish the activity at once, with no confirmation step.
        report.onBackPressed();
        assertTrue(report.isFinishing());
    }

    @Test
    public void anAdmissionAssessmentAsksGradeAndKnowledgeBeforeTheExam() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "测评");
        AppSession.reachable(main, text("AI入学测评 数学"), "admission assessment");
        // Both the math exam and the admission assessment show 开始考试 on a tv_type view, so exactly
        // two match; the second is the assessment's, as the filter started by the next tap shows.
        List<View> buttons = AppSession.all(main, v -> v.getId() == R.id.tv_type && text("开始考试").test(v));
        assertEquals(2, buttons.size());
        AppSession.tap(main, buttons.get(1));
        Intent open = AppSession.started(main, AiAssessmentFilterActivity.class);
        AiAssessmentFilterActivity filter = Robolectric.buildActivity(AiAssessmentFilterActivity.class, open).setup().get();
        AppSession.reachable(filter, text("AI入学测评 - 数学"), "filter title");
        // 下一步 passes the grade step and 确定 the knowledge step before the exam starts.
        AppSession.tapText(filter, "下一步");
        AppSession.tapText(filter, "确定");
        Intent exam = AppSession.started(filter, ExamActivity.class);
        // getIntExtra falls back to 0, so a missing exam_id fails here as 0 rather than throwing.
        assertEquals(8003, exam.getIntExtra("exam_id", 0));
    }
}
