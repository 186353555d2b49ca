package com.zenvevio.chat.apad.course;

import static com.zenvevio.chat.apad.AppSession.reach;
import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.reachable;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.ui.activity.CourseReportSideActivity;
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

/** Ended lessons (playback, courseware, report), batch download, the report side panel, the courseware viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class EndedLessonTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** The course list of the seeded student, storage allowed as a user allows it. */
    private static MainActivity courses() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** Taps the view with that id on the first ended card (分数的初步认识) and returns the screen it starts. */
    private static Intent tapOnFirstEnded(MainActivity main, int id, Class<?> screen) {
        reachText(main, "分数的初步认识");
        assertEquals("分数的初步认识", texts(main, R.id.tv_course).get(2));
        tap(main, id);
        return AppSession.started(main, screen);
    }

    /** Play on an ended lesson's card opens that lesson's review (its courseware and report have tests of their own). */
    @Test
    public void endedCardPlayOpensItsReview() {
        assertEquals("L9004", tapOnFirstEnded(courses(), R.id.iv_play, ReviewLessonActivity.class).getStringExtra("lessonUId"));
    }

    /** The report panel slides in beside a dimmed background and loads the lesson's report. */
    @Test
    public void reportPanelShowsTheLessonsReport() {
        Intent report = tapOnFirstEnded(courses(), R.id.tv_course_report, CourseReportSideActivity.class);
        Activity side = Robolectric.buildActivity(CourseReportSideActivity.class, report).setup().get();
        AppSession.pass(1000);
        View panel = reach(side, R.id.report_main_layout);
        Rect r = new Rect();
        assertTrue(panel.getGlobalVisibleRect(r) && r.right <= 1280 && r.width() > 300);
        WebView web = ((com.tencent.smtt.sdk.WebView) reachable(side, v -> v instanceof com.tencent.smtt.sdk.WebView, "the report page")).getView();
        assertTrue(web.getUrl(), web.getUrl().endsWith("key=L9004"));
        tap(side, R.id.iv_report_side_back_main);
        assertTrue(side.isFinishing());
    }

    /** The courseware opens at its first page of three, under its title; back closes it. */
    @Test
    public void coursewareViewerShowsThePages() {
        Intent ware = tapOnFirstEnded(courses(), R.id.tv_courseware, ShowCoursewareActivity.class);
        Activity viewer = Robolectric.buildActivity(ShowCoursewareActivity.class, ware).setup().get();
        reachText(viewer, "1/3");
        assertEquals(Arrays.asList("分数的初步认识"), texts(viewer, R.id.tv_title));
        assertTrue(reach(viewer, R.id.view_pager).getHeight() > 600);
        assertEquals(Arrays.asList("1/3"), texts(viewer, R.id.tv_pageCount));
        tap(viewer, R.id.iv_back);
        assertTrue(viewer.isFinishing());
    }

    /** Courseware swiped to its second page and closed reopens showing that page, the one its counter names. */
    @Test
    public void reopenedCoursewareShowsThePageItsCounterNames() {
        MainActivity main = courses();
        Activity viewer = Robolectric.buildActivity(ShowCoursewareActivity.class, tapOnFirstEnded(main, R.id.tv_courseware, ShowCoursewareActivity.class)).setup().get();
        View pager = reach(viewer, R.id.view_pager);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 1000 - i * 120, 300, 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
        AppSession.pass(500);
        assertEquals(Arrays.asList("2/3"), texts(viewer, R.id.tv_pageCount));
        tap(viewer, R.id.iv_back);
        viewer = Robolectric.buildActivity(ShowCoursewareActivity.class, tapOnFirstEnded(main, R.id.tv_courseware, ShowCoursewareActivity.class)).setup().get();
        assertEquals(Arrays.asList("2/3"), texts(viewer, R.id.tv_pageCount));
        assertEquals(1, ((ViewPager) reach(viewer, R.id.view_pager)).getCurrentItem());
    }

    /** 批量下载, choose an ended lesson, confirm the data warning: its recording is downloaded and its row shows it done. */
    @Test
    public void batchDownloadTakesTheChosenLesson() {
        MainActivity main = courses();
        tap(main, reachText(main, "批量下载"));
        tap(main, reachText(main, "分数的初步认识"));
        assertEquals(Arrays.asList("确认下载(1)"), texts(main, R.id.tv_load));
        tap(main, R.id.tv_load);
        tap(main, reachText(main, "继续下载"));
        assertNotNull(LessonInfoDaoHelper.get("L9004"));
        assertEquals(Arrays.asList("确认下载"), texts(main, R.id.tv_load));
        // the recording comes from the file server: its events and its audio land in the lesson's folder
        AppSession.waitFor(main, () -> LessonInfoDaoHelper.get("L9004").getState() == 64);
        File folder = new File(AppConstants.getSubjectDic + "L9004");
        assertTrue(new File(folder, "json").length() > 0 && new File(folder, "mp3").length() > 0);
        // and the panel's row shows it downloaded
        View row = reachText(main, "分数的初步认识");
        while (row.findViewById(R.id.iv_check) == null) {
            row = (View) row.getParent();
        }
        ImageView check = row.findViewById(R.id.iv_check);
        reachable(main, v -> v == check, "the row's mark");
        assertEquals(R.drawable.but_done, shadowOf(check.getDrawable()).getCreatedFromResId());
    }
}
