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
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.local.dialog.LessonDownloadDialog;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;

/** C3 enter the classroom from the course list, C8 the course calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class EnterCourseTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    /** C3: 进入教室 on the open lesson runs the screen-capture and network checks, then offers its material before the lesson. */
    @Test
    public void enterClassroomRunsTheChecksThenTheLesson() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        // the student allows what a lesson asks for
        AppSession.allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        reach(main, R.id.tv_course);
        assertEquals("两位数乘法", texts(main, R.id.tv_course).get(0));
        tap(main, R.id.tv_into);

        reachText(main, "截屏权限");
        tap(main, R.id.tv_right);
        AppSession.answerScreenCapture(main, Activity.RESULT_OK);

        reachText(main, "未使⽤Wi-Fi");
        tap(main, R.id.tv_right);
        reach(main, R.id.start_dowanload);
        MyCourseTest.showing(LessonDownloadDialog.class);
        reachText(main, "两位数乘法");
    }

    /** C8: the calendar marks the days with lessons; today's day lists today's open lesson to enter. */
    @Test
    public void calendarListsTheDaysLessons() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        tap(main, reachText(main, "课程日历"));
        AppSession.pass(800); // the month is asked for once the page has settled (800 ms)
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        View day = reachable(main, v -> v.getId() == R.id.solar_day && today.contentEquals(((TextView) v).getText()), "today");
        reachable(main, v -> v.getId() == R.id.couse_name && v.getParent() == day.getParent()
                && ((TextView) v).getText().toString().contains("数学"), "today's 数学 lesson");
        tap(main, day);
        AppSession.waitFor(main, () -> texts(main, R.id.tv_item_calendar_pop_course_title).contains("两位数乘法"));
        assertTrue(texts(main, R.id.tv_item_calendar_pop_course_time).contains("进入教室"));
    }
}
