package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.main.ui.HomeUnLoginFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.main.ui.activity.TabManager;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The side tab bar takes its tabs from the server's skin and switches the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class MainTabsTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void skinTabsSwitchPagesAndLoggedOutPagesAskForLogin() {
        MainActivity main = AppSession.main();
        TabManager tabs = main.getTabManager();

        // the skin's tabs, by the labels it gives them
        AppSession.openTab(main, "课程");
        assertTrue(AppSession.shownTab(main) instanceof MyCourseMainFragment);
        // The selected item must be the one found under the key "course", so the label 课程 and that
        // key name the same tab.
        assertEquals(tabs.getTabItem(tabs.getIndexByTab("course")), tabs.getSelectedItem());

        AppSession.openTab(main, "作业");
        // With no login, 作业 shows the logged-out home page in place of its own page.
        assertTrue(AppSession.shownTab(main) instanceof HomeUnLoginFragment);
    }
}
