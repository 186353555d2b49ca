package com.zenvevio.chat.apad.course;

import static com.zenvevio.chat.apad.course.CourseSession.reachable;
import static com.zenvevio.chat.apad.course.CourseSession.shown;
import static com.zenvevio.chat.apad.course.CourseSession.tap;
import static com.zenvevio.chat.apad.course.CourseSession.text;
import static com.zenvevio.chat.apad.course.CourseSession.texts;
import static com.zenvevio.chat.apad.course.CourseSession.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.http.StandInServer;

/** C1 course tab shell, C2 my courses, C4 all upcoming lessons, C5 no courses: what shows on the screen and what a tap there does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MyCourseTest {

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

    /** C1: the list and calendar switch, and the head teacher's name and phone behind 联系班主任. */
    @Test
    public void courseTabSwitchesListAndCalendarAndCallsTheHeadTeacher() {
        MainActivity main = CourseSession.loggedInMain();
        CourseSession.openTab(main, "course");
        View screen = main.getWindow().getDecorView();
        tap(text(screen, "联系班主任"));
        Dialog call = showing(com.zenvevio.chat.apad.course.ui.CallTeacherDialog.class);
        assertEquals(Arrays.asList("王老师"), texts(top(main), R.id.tv_call_teacher_name));
        assertEquals(Arrays.asList("13900000009"), texts(top(main), R.id.tv_call_teacher_phone));
        tap(shown(top(main), R.id.tv_call_teacher_know).get(0));
        assertFalse(call.isShowing());

        tap(text(screen, "课程日历"));
        assertTrue(reachable(main.findViewById(R.id.calendar)));
        assertTrue(shown(screen, R.id.rcy_course).isEmpty());
        tap(text(screen, "课程列表"));
        assertTrue(reachable(main.findViewById(R.id.rcy_course)));
    }

    /** C2: the student's subjects as tabs, the upcoming lessons then the ended ones as cards on the screen. */
    @Test
    public void myCoursesShowSubjectTabsWithUpcomingThenEndedLessons() {
        MainActivity main = CourseSession.loggedInMain();
        CourseSession.openTab(main, "course");
        View screen = main.getWindow().getDecorView();
        assertTrue(reachable(text(screen, "数学")) && reachable(text(screen, "英语")));
        assertEquals(Arrays.asList("待上课程(3)", "已上课程(2)"), texts(screen, R.id.tv_course_type));
        assertEquals(Arrays.asList("两位数乘法", "长方形的面积", "分数的初步认识", "时分秒"), texts(screen, R.id.tv_course));
        assertEquals("进入教室", texts(screen, R.id.tv_into).get(0));

        tap(text(screen, "英语"));
        assertEquals(Arrays.asList("Unit 4 My Home 小班课", "Unit 4 答疑辅导", "Unit 2 Colours"), texts(screen, R.id.tv_course));
    }

    /** C4: 查看全部 opens the panel of every upcoming lesson of the subject. */
    @Test
    public void viewAllShowsEveryUpcomingLesson() {
        MainActivity main = CourseSession.loggedInMain();
        CourseSession.openTab(main, "course");
        tap(text(main.getWindow().getDecorView(), "查看全部"));
        View panel = top(main);
        assertEquals(Arrays.asList("两位数乘法", "长方形的面积", "年月日"), texts(panel, R.id.tv_course));
    }

    /** C5: a student with no lessons sees the plan card and books a free trial. */
    @Test
    public void noCoursesShowThePlanAndBookAFreeTrial() {
        MainActivity main = CourseSession.loggedInMain("13800000003");
        CourseSession.openTab(main, "course");
        View screen = main.getWindow().getDecorView();
        assertTrue(reachable(text(screen, "你当前暂无物理课程")));
        assertTrue(reachable(text(screen, "90-100")));

        tap(shown(screen, R.id.tv_no_course_click).get(0));
        assertEquals("立即试听", texts(screen, R.id.tv_no_course_click).get(0));
        Dialog booking = showing(FreeAuditionNewDialog.class);
        tap(text(top(main), "立即预约"));
        List<com.google.gson.JsonElement> trials = StandInServer.get().uploads("trial");
        assertEquals("13800000003", trials.get(trials.size() - 1).getAsJsonObject().get("mobile").getAsString());
        assertFalse(booking.isShowing());
        assertTrue(reachable(text(top(main), "138****0003")));
    }

    static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }
}
