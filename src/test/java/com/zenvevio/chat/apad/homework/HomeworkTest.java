package com.zenvevio.chat.apad.homework;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworklist.ui.fragment.DoExerciseFragment;
import com.zenvevio.chat.apad.homework.homeworkchapter.ui.fragment.BrushQuesChapterFragment;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.http.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** W1 homework list, W2 homework report, W6 practice by chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeworkTest {

    @BeforeClass
    public static void startServer() {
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

    @Test
    public void practiceByChapterListsTheChaptersOfTheFirstSubject() {
        MainActivity main = AppSession.loggedInMain();
        Fragment tab = AppSession.showTab(main, "brush-problem");
        assertEquals(BrushQuesMainFragment.class, tab.getClass());
        Fragment chapters = tab.getChildFragmentManager().findFragmentByTag(BrushQuesChapterFragment.TAG);
        RecyclerView list = chapters.getView().findViewById(R.id.recyclerView);
        AppSession.waitFor(() -> texts(list, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("第一单元 时分秒", "第二单元 万以内的加法和减法"), texts(list, R.id.tv_title));
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static String title(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_home_work_title)).getText().toString();
    }
}
