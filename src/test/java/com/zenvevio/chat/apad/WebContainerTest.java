package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zenvevio.chat.apad.webview.CommonWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S11: the common web container loads the page it is given, or shows the net-state panel without one. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @Test
    public void loadsTheGivenPage() {
        String page = "http://127.0.0.1:8090/h5/notice";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtra("web_url", page).putExtra("web_title", "通知");
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.webview);
        assertEquals(page, shadowOf(view.getView()).getLastLoadedUrl());
        assertTrue(view.getView().getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void withoutAUrlShowsTheNetStatePanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class);
        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_net_state).getVisibility());
    }
}
