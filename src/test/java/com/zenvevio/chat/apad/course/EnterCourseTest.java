package com.zenvevio.chat.apad.course;

import static com.zenvevio.chat.apad.course.CourseSession.reachable;
import static com.zenvevio.chat.apad.course.CourseSession.shown;
import static com.zenvevio.chat.apad.course.CourseSession.tap;
import static com.zenvevio.chat.apad.course.CourseSession.text;
import static com.zenvevio.chat.apad.course.CourseSession.texts;
import static com.zenvevio.chat.apad.course.CourseSession.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.local.dialog.LessonDownloadDialog;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;

import standin.http.StandInServer;

/** C3 enter the classroom from the course list, C8 the course calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class EnterCourseTest {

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

    /** C3: 进入教室 on the open lesson runs the screen-capture and network checks, then offers its material before the lesson. */
    @Test
    public void enterClassroomRunsTheChecksThenTheLesson() {
        MainActivity main = CourseSession.loggedInMain();
        CourseSession.openTab(main, "course");
        // the student allows what a lesson asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        View screen = main.getWindow().getDecorView();
        assertEquals("两位数乘法", texts(screen, R.id.tv_course).get(0));
        tap(shown(screen, R.id.tv_into).get(0));

        assertTrue(reachable(text(top(main), "截屏权限")));
        tap(shown(top(main), R.id.tv_right).get(0));
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(capture);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        CourseSession.step();

        assertTrue(reachable(text(top(main), "未使⽤Wi-Fi")));
        tap(shown(top(main), R.id.tv_right).get(0));
        assertTrue(MyCourseTest.showing(LessonDownloadDialog.class).isShowing());
        assertTrue(reachable(text(top(main), "两位数乘法")));
    }

    /** C8: the calendar marks the days with lessons; today's day lists today's open lesson to enter. */
    @Test
    public void calendarListsTheDaysLessons() {
        MainActivity main = CourseSession.loggedInMain();
        CourseSession.openTab(main, "course");
        View screen = main.getWindow().getDecorView();
        tap(text(screen, "课程日历"));
        CourseSession.step(); // the month is asked for once the page has settled (800 ms)
        CourseSession.step();
        CourseSession.step();
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        View day = null;
        for (View v : shown(screen, R.id.solar_day)) {
            if (day == null && today.equals(((android.widget.TextView) v).getText().toString())) {
                day = v;
            }
        }
        assertNotNull(day);
        assertTrue(texts((View) day.getParent(), R.id.couse_name).toString().contains("数学"));
        tap(day);
        View pop = top(main);
        assertTrue(texts(pop, R.id.tv_item_calendar_pop_course_title).contains("两位数乘法"));
        assertTrue(texts(pop, R.id.tv_item_calendar_pop_course_time).contains("进入教室"));
    }
}
