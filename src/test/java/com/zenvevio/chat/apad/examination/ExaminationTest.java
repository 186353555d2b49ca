package com.zenvevio.chat.apad.examination;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.examination.ui.fragment.ExamListFrg;
import com.zenvevio.chat.apad.homework.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.http.StandInServer;

/** W9 exam list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ExaminationTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void examListShowsUpcomingAndCorrectedExamsPerSubject() {
        MainActivity main = AppSession.loggedInMain();
        Fragment tab = AppSession.showTab(main, "evaluation");
        assertEquals(ExamListFrg.class, tab.getClass());
        TabLayout subjects = tab.getView().findViewById(R.id.tabs);
        RecyclerView list = tab.getView().findViewById(R.id.rcy_defalut);
        AppSession.waitFor(() -> subjects.getTabCount() == 2 && list.getChildCount() == 4);
        assertEquals("三年级数学单元测", name(list, 1));
        assertEquals("三年级英语月考", name(list, 3));

        subjects.getTabAt(1).select();
        AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("三年级英语月考", name(list, 1));
    }

    private static String name(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }
}
