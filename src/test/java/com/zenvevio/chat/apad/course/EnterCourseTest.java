package com.zenvevio.chat.apad.course;

import static com.zenvevio.chat.apad.AppSession.reach;
import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.reachable;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.local.dialog.LessonDownloadDialog;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;

/** Entering the classroom from the course list, and the course calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class EnterCourseTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** 进入教室 on the open lesson runs the screen-capture and network checks, offers its material, then opens the lesson, which joins its room. */
    @Test
    public void enterClassroomRunsTheChecksThenTheLesson() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        allowWhatALessonAsks();
        reach(main, R.id.tv_course);
        assertEquals("两位数乘法", texts(main, R.id.tv_course).get(0));
        tap(main, R.id.tv_into);
        answerPromptsAndEnter(main);
    }

    /** A swipe turns the calendar to the next month and 今天 back; the days with lessons are marked, today's day lists today's open lesson, and its 进入教室 enters it. */
    @Test
    public void calendarListsTheDaysLessons() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        allowWhatALessonAsks();
        tap(main, reachText(main, "课程日历"));
        AppSession.pass(800); // the month is asked for once the page has settled (800 ms)
        Calendar month = Calendar.getInstance();
        String thisMonth = month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
        month.add(Calendar.MONTH, 1);
        String nextMonth = month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
        swipeLeft(reach(main, R.id.calendar));
        AppSession.waitFor(main, () -> texts(main, R.id.tv_course_date).contains(nextMonth));
        AppSession.pass(1000); // that month is asked for once the page has settled
        tap(main, R.id.tv_course_today);
        assertEquals(thisMonth, texts(main, R.id.tv_course_date).get(0));
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        View day = reachable(main, v -> v.getId() == R.id.solar_day && today.contentEquals(((TextView) v).getText()), "today");
        reachable(main, v -> v.getId() == R.id.couse_name && v.getParent() == day.getParent()
                && ((TextView) v).getText().toString().contains("数学"), "today's 数学 lesson");
        tap(main, day);
        AppSession.waitFor(main, () -> texts(main, R.id.tv_item_calendar_pop_course_title).contains("两位数乘法"));
        assertEquals("进入教室", texts(main, R.id.tv_item_calendar_pop_course_time).get(0));
        tap(main, R.id.tv_item_calendar_pop_course_time); // the first row's, 两位数乘法's
        answerPromptsAndEnter(main);
    }

    /** A student with no paid lesson is offered a free trial in the calendar. */
    @Test
    public void unpaidStudentIsOfferedATrialInTheCalendar() {
        MainActivity main = AppSession.loggedInMain("13800000003");
        AppSession.openTab(main, "课程");
        tap(main, reachText(main, "课程日历"));
        tap(main, R.id.tv_course_free);
        assertTrue(reachText(main, "立即预约").isShown());
    }

    /** The student allows what a lesson asks for. */
    private static void allowWhatALessonAsks() {
        AppSession.allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** After 进入教室: the screen-capture prompt allowed, the no-Wi-Fi prompt gone on from, the lesson's material downloaded, and into the lesson joined to its room. */
    private static void answerPromptsAndEnter(MainActivity main) {
        reachText(main, "截屏权限");
        tap(main, R.id.tv_right);
        AppSession.answerScreenCapture(main, Activity.RESULT_OK);

        reachText(main, "未使⽤Wi-Fi");
        tap(main, R.id.tv_right);
        reach(main, R.id.start_dowanload);
        AppSession.showing(LessonDownloadDialog.class);
        reachText(main, "两位数乘法");
        AppSession.downloadAndEnter(main, "L9001");
    }

    /** A finger's swipe from right to left across the view, through its window as a touch comes. */
    private static void swipeLeft(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, at[0] + view.getWidth() * (0.8f - 0.1f * i), y, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
