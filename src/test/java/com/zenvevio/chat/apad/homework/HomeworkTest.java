package com.zenvevio.chat.apad.homework;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworklist.ui.fragment.DoExerciseFragment;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.http.StandInServer;

/** W1 homework list, W2 homework report, W6 practice by chapter, W8 wrong-question book. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void homeworkListBySubjectOpensTheReportOfACorrectedOne() {
        MainActivity main = AppSession.loggedInMain();
        Fragment tab = AppSession.showTab(main, "homework");
        assertEquals(DoExerciseFragment.class, tab.getClass());
        TabLayout subjects = tab.getView().findViewById(R.id.tabs);
        RecyclerView list = tab.getView().findViewById(R.id.rcy_defalut);
        AppSession.waitFor(() -> subjects.getTabCount() == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals("数学", subjects.getTabAt(subjects.getSelectedTabPosition()).getText().toString());
        assertEquals("分数的初步认识 课后练习", title(list, 0));
        assertEquals("时分秒 巩固练习", title(list, 1));

        subjects.getTabAt(1).select();
        AppSession.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Unit 2 Colours 单词练习", title(list, 0));
        list.getChildAt(0).findViewById(R.id.btn_report).performClick();
        AppSession.waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeWorkReportFrg));
        View report = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeWorkReportFrg).findFirst().get().getView();
        TextView score = report.findViewById(R.id.tv_score);
        AppSession.waitFor(() -> "90".contentEquals(score.getText()));
        assertEquals("Unit 2 Colours 单词练习", ((TextView) report.findViewById(R.id.tv_homework_name)).getText().toString());
    }

    private static String title(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_home_work_title)).getText().toString();
    }
}
