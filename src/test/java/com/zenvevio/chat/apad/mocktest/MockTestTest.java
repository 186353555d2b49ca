package com.zenvevio.chat.apad.mocktest;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.mocktest.bean.MockTestItemBean;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.http.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** W13 teaching-assistant host: W14 study data, W15 mock tests, W17 teacher-shared papers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MockTestTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void mockTestsListThePapersOfEachType() {
        MainActivity main = AppSession.loggedInMain();
        Fragment host = AppSession.showTab(main, "teaching-assistant");
        assertEquals(StudyAssitMainFragment.class, host.getClass());
        ((ViewGroup) host.getView().findViewById(R.id.tbStudyAssistMainSwtich)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        MockTestFragment mock = (MockTestFragment) host.getChildFragmentManager().findFragmentByTag(MockTestFragment.class.getSimpleName());
        TabLayout types = mock.getView().findViewById(R.id.tabs);
        BaseMultiTypeRecyclerView list = mock.getView().findViewById(R.id.recyclerView);
        AppSession.waitFor(() -> types.getTabCount() == 2 && !papers(list).isEmpty());
        assertEquals(Collections.singletonList("2025年北京市三年级数学期末真题"), papers(list));

        types.getTabAt(1).select();
        AppSession.waitFor(() -> papers(list).size() == 2);
        assertEquals(Arrays.asList("2025年上海市三年级英语期中真题", "2024年北京市三年级数学期中真题"), papers(list));
    }

    @Test
    public void studyDataListsTheBooksOfTheFirstSubject() {
        MainActivity main = AppSession.loggedInMain();
        Fragment host = AppSession.showTab(main, "teaching-assistant");
        Fragment studyData = host.getChildFragmentManager().findFragmentByTag(StudyDataFragment.class.getSimpleName());
        BaseMultiTypeRecyclerView list = studyData.getView().findViewById(R.id.rcyStudyData);
        AppSession.waitFor(() -> books(list).size() > 0);
        assertEquals(Collections.singletonList("三年级数学同步练"), books(list));
    }

    @Test
    public void teacherSharedPapersOpenFromTheHostAndListOnlySharedOnes() {
        MainActivity main = AppSession.loggedInMain();
        Fragment host = AppSession.showTab(main, "teaching-assistant");
        host.getView().findViewById(R.id.tvTeacherShare).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherSharePaperActivity.class.getName(), open.getComponent().getClassName());
        TeacherSharePaperActivity shared = Robolectric.buildActivity(TeacherSharePaperActivity.class, open).setup().get();
        MockTestFragment papers = (MockTestFragment) shared.getSupportFragmentManager().findFragmentByTag(MockTestFragment.class.getSimpleName());
        BaseMultiTypeRecyclerView list = papers.getView().findViewById(R.id.recyclerView);
        AppSession.waitFor(() -> !papers(list).isEmpty());
        assertEquals(Collections.singletonList("2025年北京市三年级数学期末真题"), papers(list));
    }

    private static List<String> books(BaseMultiTypeRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : list.getData()) {
            if (item instanceof StudyDataListBean.DataBean) {
                out.add(((StudyDataListBean.DataBean) item).bookName);
            }
        }
        return out;
    }

    /** The paper titles the list is given to show (the mock-test layout gives the list no height yet). */
    private static List<String> papers(BaseMultiTypeRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : list.getData()) {
            out.add(((MockTestItemBean) item).getName());
        }
        return out;
    }
}
