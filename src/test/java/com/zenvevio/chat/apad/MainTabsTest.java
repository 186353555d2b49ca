package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.main.ui.HomeUnLoginFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.main.ui.activity.TabManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/** S2: the side tab bar takes its tabs from the server's skin and switches the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_pager && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void skinTabsSwitchPagesAndLoggedOutPagesAskForLogin() {
        MainActivity main = AppSession.main();
        TabManager tabs = main.getTabManager();

        // the skin's tabs, by the labels it gives them
        AppSession.openTab(main, "课程");
        assertTrue(shown(main) instanceof MyCourseMainFragment);
        assertEquals(tabs.getTabItem(tabs.getIndexByTab("course")), tabs.getSelectedItem());

        AppSession.openTab(main, "作业");
        assertTrue(shown(main) instanceof HomeUnLoginFragment);
    }
}
