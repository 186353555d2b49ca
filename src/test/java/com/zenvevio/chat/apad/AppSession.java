package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.guidance.ui.activity.GuidanceActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.http.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test support, the one set of a user's steps: the main screen with a seeded student logged in
 * through the home page's login card, and taps taken as the start command takes them: a view is
 * tapped or typed into only once it shows, at a non-zero size, in a window a touch can reach (a
 * showing pop-up, then the front activity's dialogs down to a modal one, else the activity), and
 * the nearest clickable view around it takes the touch. Time passes as on a device: the main
 * looper's clock and real time together. Test classes run on the start command's screen:
 * {@code @Config(qualifiers = AppSession.TABLET)}.
 */
public final class AppSession {

    /** The 1280x800 landscape tablet screen of the start command. */
    public static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    private static long lastTap;

    private AppSession() {
    }

    /**
     * The server stand-ins for a test class, started before the app starts so that its hosts point
     * at them, stopped after the class with the setting cleared:
     * {@code @ClassRule public static final TestRule STAND_INS = AppSession.standIns();}
     */
    public static TestRule standIns() {
        return new ExternalResource() {
            @Override
            protected void before() {
                StandInServer.start(0);
            }

            @Override
            protected void after() {
                StandInServer.stop();
            }
        };
    }

    /**
     * Each test ends as the app's process ends: the activities its app created are paused, stopped
     * and destroyed, the last one first (their pages leave the event bus, which the next test's app
     * shares, and the home page's once-a-minute refresh stops), and the home cards' one-second
     * countdowns (their own threads, which no page's end stops) stop with them, so no tick lands
     * while the next test sets up:
     * {@code @Rule public final TestRule processEnd = AppSession.processEnd();}
     */
    public static TestRule processEnd() {
        return new ExternalResource() {
            /** The app's activities not destroyed, in the order they were created: 1 created, 2 started, 3 resumed. */
            private final Map<Activity, Integer> live = new java.util.LinkedHashMap<>();

            @Override
            protected void before() {
                RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity a, android.os.Bundle saved) { live.put(a, 1); }
                    public void onActivityStarted(Activity a) { live.put(a, 2); }
                    public void onActivityResumed(Activity a) { live.put(a, 3); }
                    public void onActivityPaused(Activity a) { live.put(a, 2); }
                    public void onActivityStopped(Activity a) { live.put(a, 1); }
                    public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
                    public void onActivityDestroyed(Activity a) { live.remove(a); }
                });
            }

            @Override
            protected void after() {
                List<Activity> created = new ArrayList<>(live.keySet());
                for (int i = created.size() - 1; i >= 0; i--) {
                    Activity a = created.get(i);
                    ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(a), "controller");
                    if (live.get(a) == 3) {
                        controller.pause();
                    }
                    if (live.get(a) == 2) {
                        controller.stop();
                    }
                    // the page's views go with its destroy: the countdowns in them stop first
                    stopCountdowns(a.getWindow().getDecorView());
                    controller.destroy();
                }
            }
        };
    }

    private static void stopCountdowns(View view) {
        if (view instanceof com.zenvevio.chat.apad.home.ui.view.LessonReminderView) {
            ((com.zenvevio.chat.apad.home.ui.view.LessonReminderView) view).stopTiming();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopCountdowns(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The app started from its launcher icon on a first run, as a user goes on: 同意 on the splash's
     * privacy dialog, its countdown, 跳过 on the guide, then the main screen the app starts, nobody
     * logged in.
     */
    public static MainActivity main() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        tap(splash, R.id.tv_agree);
        Activity guide = start(started(splash, GuidanceActivity.class));
        tap(guide, R.id.btn_skip);
        MainActivity main = (MainActivity) start(started(guide, MainActivity.class));
        pass(100);
        return main;
    }

    /** The host starts the activity the intent names as the start command does: set up, its window given focus. */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen with 13800000001 / 123456 logged in, the download-all offer for today's lesson material closed. */
    public static MainActivity loggedInMain() {
        MainActivity main = loggedInMain("13800000001");
        // Today's lesson material: the download-all dialog the app shows after login.
        tap(main, R.id.close);
        return main;
    }

    /** The main screen with that seeded student (password 123456) logged in. */
    public static MainActivity loggedInMain(String mobile) {
        MainActivity main = main();
        logIn(main, mobile);
        return main;
    }

    /** Logs in through the home page's login card and its dialog, as a user does. */
    public static void logIn(Activity main, String mobile) {
        logIn(main, mobile, "123456");
    }

    public static void logIn(Activity main, String mobile, String password) {
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, mobile);
        type(main, R.id.et_password, password);
        tap(main, R.id.btn_login);
        waitFor(main, UserHelper::isLogin);
    }

    /** Taps the side bar's tab with that label, as a user does. */
    public static void openTab(MainActivity main, String label) {
        tapText(main, label);
    }

    /** The page the main screen's pager shows. */
    public static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_pager && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The user allows those permissions when the app asks for them. */
    public static void allow(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Waits for the system's screen-capture prompt the activity asked for, then answers it: RESULT_OK (立即开始) or RESULT_CANCELED. */
    public static void answerScreenCapture(Activity front, int result) {
        ShadowActivity.IntentForResult[] ask = new ShadowActivity.IntentForResult[1];
        waitFor(front, () -> {
            ShadowActivity.IntentForResult next = shadowOf(front).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().contains("MediaProjectionPermission")) {
                ask[0] = next;
            }
            return ask[0] != null;
        });
        shadowOf(front).receiveResult(ask[0].intent, result, result == Activity.RESULT_OK ? new Intent() : null);
    }

    /** Lets ms pass as on a device: the main looper's clock and real time together, in 100 ms steps. */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The user presses the home key: Android pauses the front activity, then stops it (through the activity's own controller). */
    public static void pressHome(Activity front) {
        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(front), "controller");
        controller.pause().stop();
        pass(100);
    }

    /** What the trackers sent to the stand-in (kind "tracker": v1, "tracker2": v2): the events of its batches in order, each field as text. */
    public static List<Map<String, String>> trackedEvents(String kind) {
        List<Map<String, String>> events = new ArrayList<>();
        for (JsonElement batch : StandInServer.get().uploads(kind)) {
            for (JsonElement event : batch.getAsJsonArray()) {
                events.add(new Gson().fromJson(event, new TypeToken<Map<String, String>>() {
                }.getType()));
            }
        }
        return events;
    }

    /** Draws a frame of the windows a touch can reach, as the display does (views that slide move on draws). */
    private static void frame(Activity front) {
        for (View window : windows(front)) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass, the screen drawn each frame, until the condition holds (replies and downloads come on other threads). */
    public static void waitFor(Activity front, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            frame(front);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Taps the shown view with that id. */
    public static void tap(Activity front, int id) {
        click(reach(front, id));
    }

    /** Taps the shown view whose whole text is that text. */
    public static void tapText(Activity front, String text) {
        click(reachable(front, text(text), "\"" + text + "\""));
    }

    /** A text view whose whole text is that text. */
    public static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** Taps that view, which must show in a window a touch can reach. */
    public static void tap(Activity front, View view) {
        assertTrue(view + " is not where a touch can reach it", all(front, v -> v == view).size() == 1);
        click(view);
    }

    /** Taps the one shown view in the showing pop-up whose text is that text, read whole on one line. */
    public static void tapInPopup(Activity front, String text) {
        List<View> found = new ArrayList<>();
        waitFor(front, () -> {
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found.clear();
            if (popup != null && popup.isShowing()) {
                collect(popup.getContentView().getRootView(), text(text), found);
            }
            return !found.isEmpty();
        });
        assertTrue("\"" + text + "\" shows once, on one line: " + found, found.size() == 1 && ((TextView) found.get(0)).getLineCount() == 1);
        click(found.get(0));
    }

    /** Types into the shown EditText with that id. */
    public static void type(Activity front, int id, String text) {
        View field = reach(front, id);
        assertTrue(field + " is no EditText", field instanceof EditText);
        field.requestFocus();
        ((EditText) field).setText(text);
        pass(100);
    }

    /** Scrolls the shown list with that id to its last item, as a user's swipe up does. */
    public static void scrollToEnd(Activity front, int id) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) reach(front, id);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pass(100);
    }

    /** The shown view with that id, waiting up to 10 s for it as a user would. */
    public static View reach(Activity front, int id) {
        return reachable(front, v -> v.getId() == id, "#" + front.getResources().getResourceEntryName(id));
    }

    /** The shown view whose text contains that text, waiting for it. */
    public static View reachText(Activity front, String text) {
        return reachable(front, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), "\"" + text + "\"");
    }

    /** The shown view that matches, waiting up to 10 s for it as a user would. */
    public static View reachable(Activity front, Predicate<View> match, String what) {
        View[] found = new View[1];
        long end = System.currentTimeMillis() + 10000;
        while ((found[0] = find(front, match)) == null && System.currentTimeMillis() < end) {
            frame(front);
            pass(100);
        }
        if (found[0] == null) {
            StringBuilder shown = new StringBuilder();
            for (View v : all(front, w -> w instanceof TextView && ((TextView) w).length() > 0)) {
                shown.append(" | ").append(((TextView) v).getText());
            }
            assertNotNull("no view " + what + " that a touch can reach; texts shown:" + shown, found[0]);
        }
        return found[0];
    }

    /** Whether a view with that id shows where a touch can reach it now. */
    public static boolean shows(Activity front, int id) {
        return find(front, v -> v.getId() == id) != null;
    }

    /** Whether a shown text view's text contains that text now. */
    public static boolean showsText(Activity front, String text) {
        return find(front, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The text of the view with that id, which must show where a user sees it. */
    public static void assertShows(Activity front, int id, String text) {
        assertEquals(text, ((TextView) reach(front, id)).getText().toString());
    }

    /** The texts of the shown text views with that id, in order. */
    public static List<String> texts(Activity front, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(front, v -> v.getId() == id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The first shown view that matches in the windows a touch can reach, topmost first; null if none. */
    public static View find(Activity front, Predicate<View> match) {
        ShadowLooper.idleMainLooper();
        for (View window : windows(front)) {
            View v = shown(window, match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The shown views that match in the windows a touch can reach, topmost first, in order. */
    public static List<View> all(Activity front, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        for (View window : windows(front)) {
            collect(window, match, out);
        }
        return out;
    }

    /** The windows a touch can reach, topmost first: a showing pop-up, then the front activity's dialogs down to a modal one, else the activity. */
    private static List<View> windows(Activity front) {
        List<View> windows = new ArrayList<>();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            windows.add(popup.getContentView().getRootView());
        }
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == front)) {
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
        windows.add(front.getWindow().getDecorView());
        return windows;
    }

    /** The activity the app asked to start from that one, of that class (other intents it sent before are passed over). */
    public static android.content.Intent started(Activity from, Class<?> target) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            android.content.Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                pass(100);
            } else if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + target.getSimpleName() + " started");
    }

    /** The address the web view last loaded. */
    public static String loadedUrl(com.tencent.smtt.sdk.WebView web) {
        return String.valueOf(shadowOf(web.getView()).getLastLoadedUrl());
    }

    /** What the app last sent into the page: its last loaded url and last evaluated script. */
    public static String sentToPage(com.tencent.smtt.sdk.WebView web) {
        org.robolectric.shadows.ShadowWebView page = shadowOf(web.getView());
        return page.getLastLoadedUrl() + "\n" + page.getLastEvaluatedJavascript();
    }

    /** The shown web view with that id, holding the page: most of the window high, and what a touch at its centre lands on. */
    public static com.zenvevio.lib.zml.BridgeWebView webPage(Activity front, int id) {
        com.zenvevio.lib.zml.BridgeWebView web = (com.zenvevio.lib.zml.BridgeWebView) reach(front, id);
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
        org.robolectric.shadows.ShadowWebView page = shadowOf(web.getView());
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

    private static boolean onScreen(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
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

    /** The touch lands on the nearest clickable view around it, a second after the last tap, as a user's pace. */
    private static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        long wait = lastTap + 1001 - System.currentTimeMillis();
        if (wait > 0) {
            pass(wait);
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        pass(100);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown view with that id, the main thread then busy for ms before time passes (a slow device): what the tap started on other threads runs on meanwhile. */
    public static void tapOnBusyDevice(Activity front, int id, long ms) {
        View view = reach(front, id);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        pass(Math.max(0, lastTap + 1001 - System.currentTimeMillis()));
        view.performClick();
        sleep(ms);
        lastTap = System.currentTimeMillis();
        pass(100);
    }

    /** What the app's toast shows now. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** The showing dialog of that class. */
    public static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** The service of that class the app started (other services it started before are passed over), waited for. */
    public static Intent startedService(Activity front, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(front, () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * From the courseware download dialog into the lesson: 开始, then the no-Wi-Fi prompt's 下载 while
     * the main thread is busy (the downloads run on their own threads, as on a slow device); the
     * lesson screen the app starts is set up until it has joined that room at the signalling
     * stand-in, and the entry opens no second lesson screen.
     */
    public static ActivityController<CurrentLessonActivity> downloadAndEnter(Activity from, String room) {
        tap(from, R.id.start_dowanload);
        tapOnBusyDevice(from, R.id.go_download, 1500);
        Intent open = started(from, CurrentLessonActivity.class);
        // a socket new to the room (an earlier test's lesson in this class may still hold one, which the app replaces)
        List<Map<String, Object>> before = StandInServer.get().signal().members(room);
        ActivityController<CurrentLessonActivity> screen = Robolectric.buildActivity(CurrentLessonActivity.class, open).setup();
        waitFor(screen.get(), () -> !before.containsAll(StandInServer.get().signal().members(room)));
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)) {
            Intent again = shadowOf(from).getNextStartedActivity();
            assertTrue("a second lesson screen", again == null || !open.getComponent().equals(again.getComponent()));
        }
        return screen;
    }
}
