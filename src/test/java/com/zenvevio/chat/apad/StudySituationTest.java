/*
 * Opens the study tab as the seeded student and checks the URL its web view loaded. It then logs
 * out while that page is still loading and feeds the page's chrome client a late progress update.
 * The second test passes as long as that update, which arrives after the tab's view is gone,
 * throws nothing.
 */
package com.zenvevio.chat.apad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The study-situation tab shows the student's study page (their id, grade and subject) in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class StudySituationTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void studyTabShowsTheStudentsStudyPage() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "学情");
        com.tencent.smtt.sdk.WebView page = (com.tencent.smtt.sdk.WebView) AppSession.reach(main, R.id.webview);
        String url = AppSession.loadedUrl(page);
        // The stuId and grade in the URL are the seeded student's.
        assertTrue(url, url.contains("studyStatus?") && url.contains("stuId=10001") && url.contains("grade=三年级"));
        assertTrue(url, url.startsWith(System.getProperty("standin.host")));
    }

    /** The student logs out while the study page still loads; the page's later progress finds no screen and is let be. */
    @Test
    public void studyPageProgressAfterLogOutLeavesTheAppRunning() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "学情");
        Fragment study = AppSession.shownTab(main);
        // The Tencent view wraps a platform WebView. The chrome client is read from that inner
        // view before logout, so the callback can still be fired after the fragment is torn down.
        android.webkit.WebView page = ((com.tencent.smtt.sdk.WebView) AppSession.reach(main, R.id.webview)).getView();
        android.webkit.WebChromeClient progress = shadowOf(page).getWebChromeClient();
        AppSession.tap(main, R.id.cl_user);
        AppSession.tap(main, AppSession.reachable(main, v -> v instanceof TextView && "设置".contentEquals(((TextView) v).getText())
                && ((View) v.getParent()).getId() == R.id.rl_tab_item_layout, "tab 设置"));
        AppSession.tap(main, R.id.action_log_out);
        AppSession.tapText(main, "确定");
        // Waiting for the fragment's view to become null makes sure the progress call below comes
        // after the screen is gone.
        AppSession.waitFor(main, () -> study.getView() == null);
        progress.onProgressChanged(page, 50);
    }
}
