/*
 * Checks, with Robolectric on the tablet configuration, that the mock-test year filter narrows the
 * 期中 papers to the chosen year, after opening the 智学教辅 tab and its 模拟考试 list.
 */
package com.zenvevio.chat.apad.mocktest;

import static com.zenvevio.chat.apad.AppSession.text;
import static org.junit.Assert.assertNull;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mock-test filter (a class of its own: the app keeps the chosen filter for the user). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class MockFilterTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void theFilterNarrowsTheMockTestsToTheChosenYear() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "智学教辅");
        AppSession.tapText(main, "模拟考试");
        AppSession.tapText(main, "期中");
        AppSession.reachable(main, text("2025年上海市三年级英语期中真题"), "midterm paper 2025");
        AppSession.tap(main, R.id.ll_mock_test_filter);
        AppSession.reachable(main, text("2024年"), "year chip");
        // While the year pop-up is open, no row may read 期末 alone; the message names what such a
        // row would be.
        assertNull("no untitled 期末/期中 row", AppSession.find(main, text("期末")));
        AppSession.tapText(main, "2024年");
        AppSession.tap(main, R.id.tv_ok);
        AppSession.reachable(main, text("2024年北京市三年级数学期中真题"), "midterm paper 2024");
        // The 2025 paper may linger until the filtered list arrives, so the test waits for it to
        // go instead of asserting its absence at once.
        AppSession.waitFor(main, () -> AppSession.find(main, text("2025年上海市三年级英语期中真题")) == null);
    }
}
