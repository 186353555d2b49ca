package com.zenvevio.chat.apad.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseEmptyFragment;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseFragment;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseHaveFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.http.StandInServer;

/** C2 my courses (subject tabs, upcoming and ended lessons) and C5 no courses: plan card and free-trial booking. */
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

    @Test
    public void myCoursesShowSubjectTabsWithUpcomingThenEndedLessons() {
        MainActivity main = CourseSession.loggedInMain();
        CourseSession.openTab(main, "course");
        MyCourseFragment list = myCourse(main);
        View tabs = list.getView().findViewById(R.id.tab_course);
        assertEquals("[数学, 英语, 语文]", texts(tabs).toString());

        MyCourseHaveFragment have = child(list, MyCourseHaveFragment.class);
        assertTrue(have.isVisible());
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseMultiTypeRecyclerView) have.getView().findViewById(R.id.rcy_course)).getData()) {
            if (item instanceof LessonBean) {
                names.add(((LessonBean) item).getKnowledgeName());
            } else if (item instanceof com.zenvevio.chat.apad.bean.LessonInfoBean) {
                names.add("ended " + ((com.zenvevio.chat.apad.bean.LessonInfoBean) item).getKnowledgeName());
            }
        }
        assertEquals("[两位数乘法, 长方形的面积, ended 分数的初步认识, ended 时分秒]", names.toString());
    }

    @Test
    public void noCoursesShowThePlanAndBookAFreeTrialAfterLogin() {
        MainActivity main = CourseSession.main();
        CourseSession.openTab(main, "course");
        MyCourseEmptyFragment empty = child(myCourse(main), MyCourseEmptyFragment.class);
        TextView title = empty.getView().findViewById(R.id.tv_no_course);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("你当前暂无"));

        empty.getView().findViewById(R.id.tv_no_course_click).performClick();
        CourseSession.logIn();
        Dialog booking = showing(FreeAuditionNewDialog.class);
        booking.findViewById(R.id.cl_appoint_now).performClick();
        List<com.google.gson.JsonElement> trials = StandInServer.get().uploads("trial");
        assertEquals("13800000001", trials.get(trials.size() - 1).getAsJsonObject().get("mobile").getAsString());
        assertFalse(booking.isShowing());
    }

    static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    private static MyCourseFragment myCourse(MainActivity main) {
        Fragment courseMain = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_pager);
        return (MyCourseFragment) courseMain.getChildFragmentManager().findFragmentByTag(MyCourseFragment.TAG);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the TextViews under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
