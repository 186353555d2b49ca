/*
 * Starts logged in with a message badge of 2 and opens the message centre. It then checks each
 * row's unread dot, opens the homework note, which starts the web container and lowers the badge
 * to 1, and marks all messages read, which clears every dot and hides the badge. Last, it taps the
 * lesson reminder, whose route switches to the course tab. The unread helper finds a row from its
 * title text and climbs up to the row's root view.
 */
package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.assertShows;
import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.tapText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message centre lists the user's messages; opening one reads it and follows its route; read all; the badge follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class MsgCenterTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** Whether the unread dot of the message row with that title shows. */
    private static boolean unread(MainActivity main, String title) {
        View row = reachText(main, title);
        // Each title must sit inside a view with id rl_msg_item_main, or the climb through the
        // parents never stops on a row.
        while (row.getId() != R.id.rl_msg_item_main) {
            row = (View) row.getParent();
        }
        // isShown is false when the dot or any of its parents is hidden.
        return row.findViewById(R.id.tv_msg_item_tip).isShown();
    }

    @Test
    public void openOneFollowsItsRouteThenReadAll() {
        MainActivity main = AppSession.loggedInMain();
        // The count of 2 matches the two rows asserted unread just below.
        assertShows(main, R.id.tv_msg_count, "2");

        tap(main, R.id.cl_msg_center);
        assertTrue(unread(main, "上课提醒"));
        assertTrue(unread(main, "作业已批改"));
        assertFalse(unread(main, "系统通知"));

        // The homework note opens its page in the web container.
        tapText(main, "作业已批改");
        Intent web = AppSession.started(main, CommonWebviewActivity.class);
        // The URL is passed as the assertion message, so a failure prints the URL that was
        // actually opened.
        assertTrue(web.getStringExtra("web_url"), web.getStringExtra("web_url").contains("/h5/homework/report?platform=APad"));
        // The badge is not refreshed before the tap returns, so the test waits until the count
        // text contains "1".
        AppSession.waitFor(main, () -> AppSession.texts(main, R.id.tv_msg_count).contains("1"));

        // The centre is reopened so its rows show the read state after the note was opened.
        tap(main, R.id.cl_msg_center);
        assertFalse(unread(main, "作业已批改"));
        assertTrue(unread(main, "上课提醒"));
        tap(main, R.id.tv_msg_center_read_all);
        assertFalse(unread(main, "上课提醒"));
        // Once nothing is unread, the badge is hidden rather than showing 0.
        assertFalse(AppSession.shows(main, R.id.tv_msg_count));

        // The lesson reminder leads to the course tab.
        tapText(main, "上课提醒");
        // The shown fragment is the assertion message, so a failure names the page that did open.
        assertTrue(String.valueOf(AppSession.shownTab(main)), AppSession.shownTab(main) instanceof MyCourseMainFragment);
    }
}
