/*
 * Taps the home banner and builds the web container from the intent that MainActivity started. It
 * then checks the page the container loaded, that the retry button stays hidden, and that the back
 * arrow finishes the container.
 */
package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.StandInHost;

/**
 * The home page's banner opens its link in the common web container: the page over the
 * screen under the back arrow; back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class WebContainerTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void theHomeBannerOpensItsPage() {
        MainActivity main = AppSession.main();
        tap(main, R.id.iv_banner);
        Intent open = AppSession.started(main, CommonWebviewActivity.class);
        // Robolectric records a started activity without running it, so the container is built
        // here from that intent.
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, open).setup().get();
        String page = AppSession.loadedUrl(AppSession.webPage(web, R.id.webview));
        // The & after platform=APad requires more query parameters to follow it.
        assertTrue(page, page.startsWith(StandInHost.get() + "/h5/banner/1?platform=APad&"));
        assertFalse(AppSession.shows(web, R.id.btn_load_again));
        tap(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }
}
