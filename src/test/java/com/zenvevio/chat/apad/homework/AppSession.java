package com.zenvevio.chat.apad.homework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test support: the main screen with the seeded student logged in through the app's login dialog,
 * and taps that reach only what a user can touch: a shown view of non-zero size, in the topmost
 * window (the activity's top dialog down to a modal one, else the activity).
 */
public final class AppSession {

    private AppSession() {
    }

    /** Starts MainActivity past the first-run screens and logs in 13800000001 / 123456 as a user does. */
    public static MainActivity loggedInMain() {
        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
        SPUtils.getSpUtils().put("first_start", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000001");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        waitFor(UserHelper::isLogin);
        // Today's lesson material: the download-all dialog the app shows after login.
        waitFor(() -> find(main, v -> v.getId() == R.id.close) != null);
        tap(main, R.id.close);
        return main;
    }

    /** Taps the side bar's tab with that label, as a user does. */
    public static void openTab(MainActivity main, String label) {
        tapText(main, label);
    }

    /** Taps the shown view with that id (the nearest clickable view around it, as a touch lands). */
    public static void tap(Activity activity, int id) {
        click(reachable(activity, v -> v.getId() == id, "#" + activity.getResources().getResourceEntryName(id)));
    }

    /** Taps the shown view whose text is that text. */
    public static void tapText(Activity activity, String text) {
        click(reachable(activity, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), "\"" + text + "\""));
    }

    /** Taps the one shown view in the showing pop-up whose text is that text, read whole on one line (waiting for it as a user would). */
    public static void tapInPopup(String text) {
        List<View> found = new ArrayList<>();
        waitFor(() -> {
            android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found.clear();
            if (popup != null && popup.isShowing()) {
                collect(popup.getContentView().getRootView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
            }
            return !found.isEmpty();
        });
        assertTrue("\"" + text + "\" shows once, on one line: " + found, found.size() == 1 && ((TextView) found.get(0)).getLineCount() == 1);
        click(found.get(0));
    }

    /** The activity the app asked to start from that one, of that class (other intents it sent before are passed over). */
    public static android.content.Intent started(Activity from, Class<?> target) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                ShadowLooper.idleMainLooper();
                sleep();
            } else if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    /** The address the web view last loaded. */
    public static String loadedUrl(com.tencent.smtt.sdk.WebView web) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(web.getView()).getLastLoadedUrl());
    }

    /** What the app last sent into the page: its last loaded url and last evaluated script. */
    public static String sentToPage(com.tencent.smtt.sdk.WebView web) {
        org.robolectric.shadows.ShadowWebView page = org.robolectric.Shadows.shadowOf(web.getView());
        return page.getLastLoadedUrl() + "\n" + page.getLastEvaluatedJavascript();
    }

    /** The shown web view with that id. */
    public static com.zenvevio.lib.zml.BridgeWebView webView(Activity activity, int id) {
        return (com.zenvevio.lib.zml.BridgeWebView) reachable(activity, v -> v.getId() == id, "web view");
    }

    /** The shown web view with that id, holding the page: most of the window high, and what a touch at its centre lands on. */
    public static com.zenvevio.lib.zml.BridgeWebView webPage(Activity activity, int id) {
        com.zenvevio.lib.zml.BridgeWebView web = webView(activity, id);
        assertTrue("web view " + web.getHeight() + " px high", web.getHeight() > web.getRootView().getHeight() * 3 / 4);
        Rect page = new Rect();
        web.getGlobalVisibleRect(page);
        View hit = touched(web.getRootView(), page.centerX(), page.centerY());
        View target = hit;
        while (target != null && target != web && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertTrue("a touch on the page lands on " + hit, target == web);
        return web;
    }

    /** The view a touch at x, y lands on: the topmost shown clickable view or web view there, as touches are dispatched. */
    private static View touched(View v, int x, int y) {
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) v).getChildAt(i);
            Rect r = new Rect();
            View t = child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(r) && r.contains(x, y) ? touched(child, x, y) : null;
            if (t != null) {
                return t;
            }
        }
        return v.isClickable() || v instanceof com.tencent.smtt.sdk.WebView ? v : null;
    }

    /**
     * The page's bridge script sends one message to the app's handler, as it does in a web view:
     * it signals its queue through a "yy://" url, and answers the app's fetch script with the queue.
     */
    public static void pageSends(com.tencent.smtt.sdk.WebView web, String handler, String data) {
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/"));
        org.robolectric.shadows.ShadowWebView page = org.robolectric.Shadows.shadowOf(web.getView());
        assertTrue(page.getLastEvaluatedJavascript().contains("_fetchQueue"));
        try {
            String queue = new org.json.JSONArray().put(new org.json.JSONObject()
                    .put("handlerName", handler).put("data", data).put("callbackId", "cb_page_1")).toString();
            page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                    "\"" + java.net.URLEncoder.encode("yy://return/_fetchQueue/" + queue, "UTF-8") + "\"");
        } catch (java.io.UnsupportedEncodingException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the shown list with that id to its last item, as a user's swipe up does. */
    public static void scrollToEnd(Activity activity, int id) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                reachable(activity, v -> v.getId() == id, "#" + activity.getResources().getResourceEntryName(id));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /** Types into the shown EditText with that id. */
    public static void type(Activity activity, int id, String text) {
        View field = reachable(activity, v -> v.getId() == id, "#" + activity.getResources().getResourceEntryName(id));
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    /** The shown view that matches, waiting for it as a user would. */
    public static View reachable(Activity activity, Predicate<View> match, String what) {
        View[] found = new View[1];
        long end = System.currentTimeMillis() + 10000;
        while ((found[0] = find(activity, match)) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        if (found[0] == null) {
            StringBuilder shown = new StringBuilder();
            for (View v : all(activity, w -> w instanceof TextView && ((TextView) w).length() > 0)) {
                shown.append(" | ").append(((TextView) v).getText());
            }
            assertNotNull("no view " + what + " that a touch can reach; texts shown:" + shown, found[0]);
        }
        return found[0];
    }

    /** The first shown view that matches in the windows a touch can reach, topmost first; null if none. */
    public static View find(Activity activity, Predicate<View> match) {
        for (View window : windows(activity)) {
            View v = shown(window, match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The shown views that match in the topmost reachable windows, in order. */
    public static List<View> all(Activity activity, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        for (View window : windows(activity)) {
            collect(window, match, out);
        }
        return out;
    }

    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == activity)) {
                dialogs.add(d);
            }
        }
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            int flags = dialogs.get(i).getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                windows.add(dialogs.get(i).getWindow().getDecorView());
                if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                    return windows;
                }
            }
        }
        windows.add(activity.getWindow().getDecorView());
        return windows;
    }

    private static boolean onScreen(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect());
    }

    private static View shown(View v, Predicate<View> match) {
        if (match.test(v) && onScreen(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, Predicate<View> match, List<View> out) {
        if (match.test(v) && onScreen(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, out);
            }
        }
    }

    private static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
