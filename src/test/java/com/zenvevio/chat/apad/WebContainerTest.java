package com.zenvevio.chat.apad;

import static com.zenvevio.chat.apad.AppSession.assertShows;
import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zenvevio.chat.apad.webview.CommonWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * S11: the common web container shows its title and back arrow over the page it loads; back
 * leaves it. Without a page it shows the net-state panel, whose 重试 loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class WebContainerTest {

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        String page = "http://127.0.0.1:8090/h5/notice";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtra("web_url", page).putExtra("web_title", "通知");
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        assertShows(web, R.id.tv_title, "通知");
        com.tencent.smtt.sdk.WebView view = (com.tencent.smtt.sdk.WebView) AppSession.reach(web, R.id.webview);
        assertEquals(page, AppSession.loadedUrl(view));
        assertFalse(AppSession.shows(web, R.id.btn_load_again));
        tap(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutAUrlShowsTheNetStatePanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class);
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        assertFalse(AppSession.shows(web, R.id.webview));
        tap(web, R.id.btn_load_again);
        assertTrue(AppSession.shows(web, R.id.webview));
        assertFalse(AppSession.shows(web, R.id.btn_load_again));
    }
}
