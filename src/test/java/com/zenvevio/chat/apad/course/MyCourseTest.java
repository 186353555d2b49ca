package com.zenvevio.chat.apad.course;

import static com.zenvevio.chat.apad.AppSession.assertShows;
import static com.zenvevio.chat.apad.AppSession.reach;
import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.showing;
import static com.zenvevio.chat.apad.AppSession.shows;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import standin.http.StandInServer;

/** The course tab shell, my courses, all upcoming lessons, no courses: what shows on the screen and what a tap there does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class MyCourseTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** The list and calendar switch, and the head teacher's name and phone behind 联系班主任. */
    @Test
    public void courseTabSwitchesListAndCalendarAndCallsTheHeadTeacher() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        tap(main, reachText(main, "联系班主任"));
        Dialog call = showing(com.zenvevio.chat.apad.course.ui.CallTeacherDialog.class);
        assertEquals(Arrays.asList("王老师"), texts(main, R.id.tv_call_teacher_name));
        assertEquals(Arrays.asList("13900000009"), texts(main, R.id.tv_call_teacher_phone));
        tap(main, R.id.tv_call_teacher_know);
        assertFalse(call.isShowing());

        tap(main, reachText(main, "课程日历"));
        reach(main, R.id.calendar);
        assertFalse(shows(main, R.id.rcy_course));
        tap(main, reachText(main, "课程列表"));
        reach(main, R.id.rcy_course);
    }

    /** The student's subjects as tabs, the upcoming lessons then the ended ones as cards on the screen. */
    @Test
    public void myCoursesShowSubjectTabsWithUpcomingThenEndedLessons() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        reachText(main, "数学");
        reachText(main, "英语");
        reachText(main, "时分秒");
        assertEquals(Arrays.asList("待上课程(3)", "已上课程(2)"), texts(main, R.id.tv_course_type));
        assertEquals(Arrays.asList("两位数乘法", "长方形的面积", "分数的初步认识", "时分秒"), texts(main, R.id.tv_course));
        assertEquals("进入教室", texts(main, R.id.tv_into).get(0));

        tap(main, reachText(main, "英语"));
        reachText(main, "Unit 2 Colours");
        assertEquals(Arrays.asList("Unit 4 My Home 小班课", "Unit 4 答疑辅导", "Unit 2 Colours"), texts(main, R.id.tv_course));
    }

    /** 查看全部 opens the panel of every upcoming lesson of the subject. */
    @Test
    public void viewAllShowsEveryUpcomingLesson() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        tap(main, reachText(main, "查看全部"));
        reachText(main, "年月日");
        assertEquals(Arrays.asList("两位数乘法", "长方形的面积", "年月日"), texts(main, R.id.tv_course));
    }

    /** Once the subject's upcoming lessons have ended, pulling the panel down empties it (this ends the math lessons: its name puts it last of the class). */
    @Test
    public void viewAllPulledDownAfterTheLessonsEndedShowsNone() throws Exception {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        tap(main, reachText(main, "查看全部"));
        reachText(main, "年月日");
        // the teacher ends each of them through the stand-in
        for (String lesson : Arrays.asList("L9001", "L9002", "L9009")) {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.host") + "/standin/teacher?room=" + lesson + "&event=lesson%20end").openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        }
        // a finger pulls the panel's list down from its top
        View panel = reach(main, R.id.refreshLayout);
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, at[0] + panel.getWidth() / 2f, at[1] + 20 + i * 60, 0);
            panel.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        reachText(main, "待上课程(0)");
        assertEquals(Arrays.asList(), texts(main, R.id.tv_course));
    }

    /** A student with no lessons sees the plan card and books a free trial. */
    @Test
    public void noCoursesShowThePlanAndBookAFreeTrial() {
        MainActivity main = AppSession.loggedInMain("13800000003");
        AppSession.openTab(main, "课程");
        reachText(main, "你当前暂无物理课程");
        reachText(main, "90-100");

        assertShows(main, R.id.tv_no_course_click, "立即试听");
        tap(main, R.id.tv_no_course_click);
        Dialog booking = showing(FreeAuditionNewDialog.class);
        tap(main, reachText(main, "立即预约"));
        reachText(main, "138****0003");
        List<com.google.gson.JsonElement> trials = StandInServer.get().uploads("trial");
        assertEquals("13800000003", trials.get(trials.size() - 1).getAsJsonObject().get("mobile").getAsString());
        assertFalse(booking.isShowing());
    }
}
