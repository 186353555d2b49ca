package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.main.ui.HomeUnLoginFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.main.ui.activity.TabManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/** S2: the side tab bar takes its tabs from the server's skin and switches the main page. */
@RunWith(RobolectricTestRunner.class)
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

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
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
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clock.triggerActions(); // the skin request
        ShadowLooper.idleMainLooper();
        TabManager tabs = main.getTabManager();
        ViewGroup bar = main.findViewById(R.id.tb_main_tab);
        assertTrue(bar.getChildCount() > 1);

        bar.getChildAt(tabs.getIndexByTab("course")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MyCourseMainFragment);
        assertEquals(tabs.getTabItem(tabs.getIndexByTab("course")), tabs.getSelectedItem());

        bar.getChildAt(tabs.getIndexByTab("homework")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof HomeUnLoginFragment);
    }
}
