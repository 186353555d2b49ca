/*
 * Drives the tablet's public-lesson screens under Robolectric. Each test gets a logged-in
 * MainActivity from openClassPage and waits for the three seeded rows that rowTitles reads. It
 * then works through one flow: filtering by grade and season, the 我的公开课 list, a paid lesson's
 * detail screen with sign-up, playback and chat, or deleting every sign-up. JUnit applies
 * STAND_INS once around the whole class and processEnd around each test, so server-side changes
 * made by one test can be seen by the tests after it.
 */
package com.zenvevio.chat.apad.publiclesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.lib.wangyiyun.newVideo.media.NEVideoView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/** Browsing public lessons, my public lessons, a lesson's detail: sign up, play, chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class PublicLessonTest {

    /**
     * JUnit applies a class rule once around all tests of the class, not per test.
     */
    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    /**
     * Applied around each test method separately.
     */
    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void browseBySeasonAndFilterByGrade() {
        // With the default 春季 season and no grade chosen, three lessons are expected, in the order
        // of the bracketed list below.
        MainActivity main = openClassPage();
        AppSession.waitFor(main, () -> rowTitles(main).size() == 3);
        assertEquals("[英语自然拼读公开课, 三年级语文阅读精品课, 三年级数学思维训练营]", rowTitles(main).toString());

        // The filter opens as a PopupWindow, taken from the application's shadow so that its
        // showing state can be checked before and after confirming.
        AppSession.tap(main, R.id.ll_filter);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing 初一 alone does not filter; tv_public_lesson_filter_sure applies the choice and
        // must also close the popup.
        AppSession.tapInPopup(main, "初一");
        AppSession.tap(main, R.id.tv_public_lesson_filter_sure);
        assertFalse(popup.isShowing());
        // the season stays 春季, which has no lesson for 初一
        AppSession.waitFor(main, () -> AppSession.shows(main, R.id.ll_no_public_lesson));

        // The 初一 choice is kept across the season switch, so 暑期 lists only its single 初一 lesson.
        AppSession.tapText(main, "暑期");
        AppSession.waitFor(main, () -> rowTitles(main).size() == 1);
        assertEquals("[初一数学衔接课]", rowTitles(main).toString());
    }

    @Test
    public void myPublicLessonsListTheSignedUpCourseAndOpenALesson() {
        MainActivity main = openClassPage();
        AppSession.waitFor(main, () -> rowTitles(main).size() == 3);
        AppSession.tapText(main, "我的公开课");

        // Two lesson rows mean the 我的公开课 page has loaded; the public list ll_public_lesson must be
        // hidden while it shows.
        AppSession.waitFor(main, () -> AppSession.texts(main, R.id.tv_my_lesson_item_detail_title).size() == 2);
        assertFalse(AppSession.shows(main, R.id.ll_public_lesson));
        assertEquals("英语自然拼读公开课", AppSession.texts(main, R.id.tv_my_lesson_title).get(0));
        AppSession.assertShows(main, R.id.tv_my_lesson_detail_total, "共2节");
        AppSession.pass(200);
        assertEquals("[英语自然拼读公开课 第1讲, 英语自然拼读公开课 第2讲]", AppSession.texts(main, R.id.tv_my_lesson_item_detail_title).toString());

        // The watch button of the second row (index 1) must start the detail screen with course id
        // 302 under cid and the zero-based index 1 under the key spelled postion.
        AppSession.tap(main, AppSession.all(main, v -> v.getId() == R.id.tv_my_lesson_item_detail_watch).get(1));
        Intent open = AppSession.started(main, PublicLessonDetailActivity.class);
        assertEquals(302, open.getIntExtra("cid", 0));
        assertEquals(1, open.getIntExtra("postion", -1));
    }

    @Test
    public void signUpForAPaidLessonThenPlayItAndChat() {
        AppSession.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openClassPage();
        AppSession.waitFor(main, () -> rowTitles(main).size() == 3);
        AppSession.tapText(main, "三年级语文阅读精品课");
        // Robolectric records the started Intent without creating the activity, so the detail
        // screen is built from that Intent; setup() takes it through create, start and resume.
        PublicLessonDetailActivity detail = Robolectric.buildActivity(PublicLessonDetailActivity.class,
                AppSession.started(main, PublicLessonDetailActivity.class)).setup().get();
        AppSession.waitFor(detail, () -> AppSession.texts(detail, R.id.tv_public_lesson_name).contains("三年级语文阅读精品课 第1讲"));

        // The sign-up label joins the cost, 2, with 精品课时报名, and the directory's lock icon shows
        // while the course is not yet bought.
        TextView signUp = (TextView) AppSession.reach(detail, R.id.tv_public_lesson_sign_up);
        assertEquals("2精品课时报名", signUp.getText().toString());
        assertTrue(AppSession.shows(detail, R.id.iv_lesson_dir_item_lock));
        AppSession.tap(detail, signUp);
        // The confirmation names the same cost of 2; tv_right confirms, after which the sign-up
        // button and the lock must both be gone.
        AppSession.assertShows(detail, R.id.tv_des, "确认消耗2精品课时兑换该课程？");
        AppSession.tap(detail, R.id.tv_right);
        AppSession.waitFor(detail, () -> !signUp.isShown());
        assertFalse(detail.findViewById(R.id.iv_lesson_dir_item_lock).isShown());

        // signed up, the lesson's recording plays once mobile data is allowed
        AppSession.reach(detail, R.id.tv_content);
        AppSession.assertShows(detail, R.id.tv_title, "流量提醒");
        AppSession.tap(detail, R.id.tv_right);
        // The video must be playing and visible while the controls layer fl_controll_main stays
        // hidden.
        NEVideoView video = detail.findViewById(R.id.video_view);
        AppSession.waitFor(detail, video::isPlaying);
        assertTrue(video.isShown());
        assertFalse(detail.findViewById(R.id.fl_controll_main).isShown());

        // the lesson's chat room has answered: nobody has written yet; then the teacher writes
        AppSession.waitFor(detail, () -> AppSession.shows(detail, R.id.ll_no_chat_msg));
        // StandInServer's signal pushes a chat event into room pub-30400 as the teacher 赵老师; a
        // failed send is rethrown as AssertionError because this method declares no checked
        // exceptions.
        try {
            StandInServer.get().signal().sendToRoom("pub-30400", "chat",
                    "{\"user\":{\"id\":\"13900000003\",\"role\":\"teacher\",\"nickname\":\"赵老师\"},\"data\":\"欢迎同学们\",\"timeLine\":0}");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        AppSession.waitFor(detail, () -> AppSession.texts(detail, R.id.tv_public_lesson_chat_content).contains("欢迎同学们"));
        // The reply is sent through the keyboard's send action, not a button; the names must then
        // read teacher first, then 我 for the logged-in student.
        AppSession.tap(detail, R.id.et_message_input);
        AppSession.type(detail, R.id.et_message_input, "老师好");
        ((TextView) AppSession.reach(detail, R.id.et_message_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppSession.waitFor(detail, () -> AppSession.texts(detail, R.id.tv_public_lesson_chat_content).contains("老师好"));
        assertEquals("[赵老师, 我]", AppSession.texts(detail, R.id.tv_public_lesson_chat_name).toString());
    }

    /** Empties the student's sign-ups; by JUnit's default order (name hashes) it runs last in this class. */
    @Test
    public void removingMyCoursesHidesTheListAndDetail() {
        MainActivity main = openClassPage();
        AppSession.waitFor(main, () -> rowTitles(main).size() == 3);
        AppSession.tapText(main, "我的公开课");
        AppSession.waitFor(main, () -> !AppSession.texts(main, R.id.tv_my_lesson_title).isEmpty());
        // Deletes the top row's course and confirms with tv_right, repeating until the empty view
        // shows. Each pass waits for that course's title to leave the list, or for the list to
        // empty, so the next tap does not land on a row still being removed.
        while (!AppSession.shows(main, R.id.ll_no_my_lesson)) {
            // the first row's course; the detail's 上次学到 line uses the same title id
            String course = AppSession.texts(main, R.id.tv_my_lesson_title).get(0);
            AppSession.tap(main, R.id.iv_my_lesson_delete);
            AppSession.tap(main, R.id.tv_right);
            AppSession.waitFor(main, () -> AppSession.shows(main, R.id.ll_no_my_lesson)
                    || !AppSession.texts(main, R.id.tv_my_lesson_title).contains(course));
        }
        // Once every course is gone, no title remains and the course-total line is hidden as well.
        assertEquals("[]", AppSession.texts(main, R.id.tv_my_lesson_title).toString());
        assertFalse(AppSession.shows(main, R.id.tv_my_lesson_detail_total));
    }

    /** The seeded student's public lessons page, opened from the side bar. */
    private static MainActivity openClassPage() {
        // Logs in, switches to the 公开课 tab and checks the centre title, leaving the row waits to
        // the caller.
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "公开课");
        AppSession.assertShows(main, R.id.center_title, "公开课");
        return main;
    }

    /**
     * Row titles of the public list, compared by the tests through toString against bracketed
     * lists.
     */
    private static java.util.List<String> rowTitles(MainActivity main) {
        return AppSession.texts(main, R.id.tv_public_lesson_title);
    }
}
