package com.zenvevio.chat.apad.mocktest;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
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
        RecyclerView list = mock.getView().findViewById(R.id.recyclerView);
        try { AppSession.waitFor(() -> types.getTabCount() == 2 && list.getChildCount() == 1); } catch (AssertionError e) { throw new AssertionError("DBG tabs=" + types.getTabCount() + " items=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " h=" + list.getHeight() + " vis=" + list.isShown()); }
        assertEquals("2025年北京市三年级数学期末真题", title(list, 0));

        types.getTabAt(1).select();
        AppSession.waitFor(() -> list.getChildCount() == 2);
        assertEquals("2025年上海市三年级英语期中真题", title(list, 0));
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
        RecyclerView list = papers.getView().findViewById(R.id.recyclerView);
        try { AppSession.waitFor(() -> list.getChildCount() > 0); } catch (AssertionError e) { throw new AssertionError("DBG items=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " h=" + list.getHeight() + " vis=" + list.isShown()); }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2025年北京市三年级数学期末真题", title(list, 0));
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

    private static String title(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_mock_test_title_item)).getText().toString();
    }
}
