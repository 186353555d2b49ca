/*
 * Exercises the 智学教辅 tab under Robolectric on the tablet configuration: the mock-test list
 * switched between paper types, the study-data books switched by grade with their reading history
 * and the book page it opens, and the teacher-shared papers with their subject filter and empty
 * note. Each test starts from a fresh login. Activities started from the tab are built from the
 * intent the tab fired, so they run with the extras the app passed.
 */
package com.zenvevio.chat.apad.mocktest;

import static com.zenvevio.chat.apad.AppSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The teaching-assistant host: study data, mock tests, teacher-shared papers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class MockTestTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void mockTestsListThePapersOfEachType() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "智学教辅");
        AppSession.tapText(main, "模拟考试");
        AppSession.reachable(main, text("2025年北京市三年级数学期末真题"), "final paper");
        AppSession.reachable(main, text("132人已查看"), "its views");
        AppSession.reachable(main, text("总题数：共20题"), "its questions");
        // The 期末 list is shown first, so a 期中 paper must be absent here; the switch below then has
        // to bring both 期中 papers in.
        assertNull(AppSession.find(main, text("2024年北京市三年级数学期中真题")));

        AppSession.tapText(main, "期中");
        AppSession.reachable(main, text("2025年上海市三年级英语期中真题"), "midterm paper 2025");
        AppSession.reachable(main, text("2024年北京市三年级数学期中真题"), "midterm paper 2024");
        // The old 期末 paper may stay until the 期中 list replaces it, so its removal is waited for
        // rather than asserted at once.
        AppSession.waitFor(main, () -> AppSession.find(main, text("2025年北京市三年级数学期末真题")) == null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, for the chip's size
    public void studyDataListsTheBooksOfTheFirstSubjectAndTheReadingHistory() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "智学教辅");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_study_data_list_title && text("三年级数学同步练").test(v), "math book");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_study_data_recommends_title && text("三年级英语阅读").test(v), "recommended book");
        assertNull(AppSession.find(main, text("初一数学衔接练")));
        // 初中, through its chip of a finger's size, lists 初中's books
        AppSession.tap(main, R.id.llStudyDataGrade);
        View junior = AppSession.reachable(main, text("初中"), "初中 chip");
        // Width and height are in pixels and each must be at least 40; a chip narrower or shorter
        // fails even though a tap on it would still land.
        assertTrue("a finger's size: " + junior, junior.getWidth() >= 40 && junior.getHeight() >= 40);
        AppSession.tap(main, junior);
        // The row must carry the list-title id, so the same text shown elsewhere, such as among
        // the recommendations, would not satisfy the match.
        AppSession.reachable(main, v -> v.getId() == R.id.tv_study_data_list_title && text("初一数学衔接练").test(v), "初中 book");
        // the reading history lists the books read, with where reading stopped
        AppSession.tap(main, R.id.ll_study_data_history_title);
        AppSession.reachable(main, v -> v.getId() == R.id.tv_study_data_history_title && text("三年级英语阅读").test(v), "book in the history");
        AppSession.reachable(main, v -> v.getId() == R.id.tv_study_data_history_sub_title && text("上次读到：Unit 3 My School").test(v), "where reading stopped");
        // the book opens its page, which fills the screen under the title bar
        AppSession.tapText(main, "上次读到：Unit 3 My School");
        Intent open = AppSession.started(main, com.zenvevio.chat.apad.webview.HomeworkWebViewActivity.class);
        android.app.Activity book = Robolectric.buildActivity(com.zenvevio.chat.apad.webview.HomeworkWebViewActivity.class, open).setup().get();
        // The page is judged by the URL loaded into the web view found under R.id.web_view,
        // waiting until that URL holds the book's path.
        AppSession.waitFor(book, () -> AppSession.loadedUrl(AppSession.webPage(book, R.id.web_view)).contains("/h5/book/102"));
    }

    @Test
    public void teacherSharedPapersOpenFromTheHostAndListOnlySharedOnes() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "智学教辅");
        AppSession.tap(main, R.id.tvTeacherShare);
        Intent open = AppSession.started(main, TeacherSharePaperActivity.class);
        TeacherSharePaperActivity shared = Robolectric.buildActivity(TeacherSharePaperActivity.class, open).setup().get();
        AppSession.reachable(shared, text("2025年北京市三年级数学期末真题"), "shared paper");
        // The regex wants the fixed sharer text followed by a date of four digits, two digits and
        // two digits joined by hyphens; any other date form or extra text fails the match.
        AppSession.reachable(shared, v -> v instanceof TextView && ((TextView) v).getText().toString().matches("李老师分享于\\d{4}-\\d{2}-\\d{2}"), "who shared it, when");
        assertNull(AppSession.find(shared, text("2024年北京市三年级数学期中真题")));
        // a subject with no shared papers: the empty-list note covers the old list
        AppSession.tap(shared, R.id.ll_filter);
        AppSession.tapText(shared, "英语");
        AppSession.tap(shared, R.id.tv_ok);
        // The note's parent is the view measured, since that container's bounds and background are
        // what must cover the list.
        View note = (View) AppSession.reachable(shared, text("老师还没有给你分享资料哦～"), "empty-list note").getParent();
        Rect list = new Rect(), cover = new Rect();
        AppSession.reachable(shared, v -> v.getId() == R.id.recyclerView, "list").getGlobalVisibleRect(list);
        note.getGlobalVisibleRect(cover);
        // Rect.contains needs the list's visible bounds wholly inside the note's, edges included,
        // and fails when the note's bounds are empty; OPAQUE means the background lets nothing of
        // the list show through.
        assertTrue("the note covers the list", cover.contains(list) && note.getBackground() != null
                && note.getBackground().getOpacity() == PixelFormat.OPAQUE);
    }
}
