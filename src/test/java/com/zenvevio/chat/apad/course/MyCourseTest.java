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
