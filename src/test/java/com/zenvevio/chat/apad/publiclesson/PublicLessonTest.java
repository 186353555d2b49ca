package com.zenvevio.chat.apad.publiclesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.CourseSession;
import com.zenvevio.chat.apad.homework.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.MyPublicLessonFragment;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.PublicLessonFragment;
import com.zenvevio.lib.wangyiyun.newVideo.media.NEVideoView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.http.StandInServer;

/** P1 browse public lessons, P2 my public lessons, P3 a lesson's detail: sign up, play, chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PublicLessonTest {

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
        CourseSession.reset();
    }

    @Test
    public void browseBySeasonAndFilterByGrade() {
        View page = openClassPage().getView();
        waitFor(() -> rowTitles(page).size() == 3);
        assertEquals("[英语自然拼读公开课, 三年级语文阅读精品课, 三年级数学思维训练营]", rowTitles(page).toString());

        tap(page.findViewById(R.id.ll_filter));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View filter = popup.getContentView();
        tap(withText(filter.findViewById(R.id.rv_public_lesson_grade), "初一"));
        tap(filter.findViewById(R.id.tv_public_lesson_filter_sure));
        assertFalse(popup.isShowing());
        // the season stays 春季, which has no lesson for 初一
        waitFor(() -> page.findViewById(R.id.ll_no_public_lesson).isShown());

        tap(withText(page.findViewById(R.id.tl_pager_tabs), "暑期"));
        waitFor(() -> rowTitles(page).size() == 1);
        assertEquals("[初一数学衔接课]", rowTitles(page).toString());
    }

    @Test
    public void myPublicLessonsListTheSignedUpCourseAndOpenALesson() {
        MainActivity main = loggedInMain();
        CourseSession.openTab(main, "open-class");
        PublicLessonFragment page = (PublicLessonFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_pager);
        waitFor(() -> rowTitles(page.getView()).size() == 3);
        tap(withText(page.getView().findViewById(R.id.title_bar), "我的公开课"));

        MyPublicLessonFragment mine = (MyPublicLessonFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_public_lesson_fragment);
        View view = mine.getView();
        waitFor(() -> texts(view.findViewById(R.id.rv_my_lesson_detail), R.id.tv_my_lesson_item_detail_title).size() == 2);
        assertFalse(page.getView().findViewById(R.id.ll_public_lesson).isShown());
        assertEquals("英语自然拼读公开课", texts(view.findViewById(R.id.rv_my_lesson_list), R.id.tv_my_lesson_title).get(0));
        assertEquals("共2节", ((TextView) view.findViewById(R.id.tv_my_lesson_detail_total)).getText().toString());
        settle();
        View rows = view.findViewById(R.id.rv_my_lesson_detail);
        assertEquals("[英语自然拼读公开课 第1讲, 英语自然拼读公开课 第2讲]", texts(rows, R.id.tv_my_lesson_item_detail_title).toString());

        tap(nth(rows, R.id.tv_my_lesson_item_detail_watch, 1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicLessonDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(302, open.getIntExtra("cid", 0));
        assertEquals(1, open.getIntExtra("postion", -1));
    }

    @Test
    public void signUpForAPaidLessonThenPlayItAndChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublicLessonFragment page = openClassPage();
        waitFor(() -> rowTitles(page.getView()).size() == 3);
        tap(row(page.getView(), "三年级语文阅读精品课"));
        Intent open = shadowOf(page.getActivity()).getNextStartedActivity();
        PublicLessonDetailActivity detail = Robolectric.buildActivity(PublicLessonDetailActivity.class, open).setup().get();
        waitFor(() -> "三年级语文阅读精品课 第1讲".equals(text(detail, R.id.tv_public_lesson_name)));

        TextView signUp = detail.findViewById(R.id.tv_public_lesson_sign_up);
        assertEquals("2精品课时报名", signUp.getText().toString());
        assertTrue(detail.findViewById(R.id.iv_lesson_dir_item_lock).isShown());
        tap(signUp);
        Dialog confirm = dialogShowing(R.id.tv_des);
        assertEquals("确认消耗2精品课时兑换该课程？", ((TextView) confirm.findViewById(R.id.tv_des)).getText().toString());
        tap(confirm.findViewById(R.id.tv_right));
        waitFor(() -> !signUp.isShown());
        assertFalse(detail.findViewById(R.id.iv_lesson_dir_item_lock).isShown());

        // signed up, the lesson's recording plays once mobile data is allowed
        Dialog data = dialogShowing(R.id.tv_content);
        assertEquals("流量提醒", ((TextView) data.findViewById(R.id.tv_title)).getText().toString());
        tap(data.findViewById(R.id.tv_right));
        NEVideoView video = detail.findViewById(R.id.video_view);
        waitFor(video::isPlaying);
        assertTrue(video.isShown());
        assertFalse(detail.findViewById(R.id.fl_controll_main).isShown());

        View chat = detail.findViewById(R.id.rl_public_lesson_detail_chat);
        EditText input = chat.findViewById(R.id.et_message_input);
        // the lesson's chat room has answered: nobody has written yet; then the teacher writes
        waitFor(() -> chat.findViewById(R.id.ll_no_chat_msg).isShown());
        View messages = chat.findViewById(R.id.rv_public_lesson_chat);
        try {
            StandInServer.get().signal().sendToRoom("pub-30400", "chat",
                    "{\"user\":{\"id\":\"13900000003\",\"role\":\"teacher\",\"nickname\":\"赵老师\"},\"data\":\"欢迎同学们\",\"timeLine\":0}");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> texts(messages, R.id.tv_public_lesson_chat_content).contains("欢迎同学们"));
        tap(input);
        input.setText("老师好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> texts(messages, R.id.tv_public_lesson_chat_content).contains("老师好"));
        assertEquals("[赵老师, 我]", texts(messages, R.id.tv_public_lesson_chat_name).toString());
    }

    /** The seeded student logged in on the main screen; the offer to download today's lesson material, when it comes, closed as a user does. */
    private static MainActivity loggedInMain() {
        MainActivity main = AppSession.loggedInMain();
        for (long end = System.currentTimeMillis() + 5000; downloadOffer() == null && System.currentTimeMillis() < end; ) {
            pause();
        }
        if (downloadOffer() != null) {
            tap(downloadOffer());
        }
        return main;
    }

    /** Waits for the topmost dialog to be one that shows the view. */
    private static Dialog dialogShowing(int id) {
        waitFor(() -> {
            Dialog top = ShadowDialog.getLatestDialog();
            return top != null && top.isShowing() && top.findViewById(id) != null && top.findViewById(id).isShown();
        });
        return ShadowDialog.getLatestDialog();
    }

    private static View downloadOffer() {
        Dialog top = ShadowDialog.getLatestDialog();
        return top != null && top.isShowing() ? top.findViewById(R.id.close) : null;
    }

    private static PublicLessonFragment openClassPage() {
        MainActivity main = loggedInMain();
        CourseSession.openTab(main, "open-class");
        settle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_pager);
        assertTrue(f.isVisible());
        View title = f.getView().findViewById(R.id.title_bar);
        assertEquals("公开课", ((TextView) title.findViewById(R.id.center_title)).getText().toString());
        return (PublicLessonFragment) f;
    }

    /** Lets time pass until the condition holds (server replies arrive on other threads). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause();
        }
    }

    private static void pause() {
        settle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen draw its next frames, as time passes on a device. */
    private static void settle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** A user's tap: the view shows, has a size, and no dialog covers its window. */
    private static void tap(View v) {
        settle();
        assertNotNull(v);
        assertTrue("not shown", v.isShown());
        assertTrue("no size", v.getWidth() > 0 && v.getHeight() > 0);
        Dialog top = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        boolean inPopup = popup != null && popup.isShowing() && popup.getContentView().getRootView() == v.getRootView();
        assertTrue("covered by a dialog", inPopup || top == null || !top.isShowing() || top.getWindow().getDecorView() == v.getRootView());
        v.performClick();
        settle();
    }

    private static String text(PublicLessonDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rowTitles(View page) {
        settle();
        return texts(page.findViewById(R.id.rv_public_lesson), R.id.tv_public_lesson_title);
    }

    /** The list row (its click target) showing the title. */
    private static View row(View page, String title) {
        ViewGroup list = page.findViewById(R.id.rv_public_lesson);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i).findViewById(R.id.rl_main);
            if (title.equals(((TextView) r.findViewById(R.id.tv_public_lesson_title)).getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The texts of the shown views with that id under v, in order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        for (View t : all(v, id)) {
            out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    private static View nth(View v, int id, int n) {
        return all(v, id).get(n);
    }

    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The nearest clickable view at or above the shown TextView with that text under v. */
    private static View withText(View v, String text) {
        View found = findText(v, text);
        assertNotNull("no " + text, found);
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
