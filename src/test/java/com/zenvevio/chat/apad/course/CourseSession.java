package com.zenvevio.chat.apad.course;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The app's main screen with a seeded student logged in through its login dialog, calls run in line; taps as a touch lands. */
public final class CourseSession {

    /** The timers' clock: it moves on with the main looper's. */
    private static TestScheduler clock = new TestScheduler();

    private CourseSession() {
    }

    /** The main screen, nobody logged in. */
    public static MainActivity main() {
        clock = new TestScheduler();
        // calls answer after the code that made them has run, as on a device
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        step();
        return main;
    }

    public static MainActivity loggedInMain() {
        return loggedInMain("13800000001");
    }

    public static MainActivity loggedInMain(String mobile) {
        MainActivity main = main();
        main.showLoginDialog();
        logIn(mobile);
        return main;
    }

    public static void logIn(String mobile) {
        logIn(mobile, true);
    }

    /** Fills in and sends the login dialog that is showing; closeOffer: the download-all offer is closed after. */
    public static void logIn(String mobile, boolean closeOffer) {
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        step();
        assertTrue(UserHelper.isLogin());
        // the download-all offer for today's lesson material, when there is one: closed as a user closes it
        View top = topmost();
        View close = top == null ? null : top.findViewById(R.id.close);
        if (closeOffer && reachable(close)) {
            tap(close);
        }
    }

    /** Clicks the side tab bar's item of the tab code, as a user does. */
    public static void openTab(MainActivity main, String tabCode) {
        tap(main.getTabManager().getTabItem(main.getTabManager().getIndexByTab(tabCode)));
    }

    /** Lets the main looper run and lay out, as time passes on a device. */
    public static void step() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Shown on the screen at a size a finger can reach. */
    public static boolean reachable(View v) {
        Rect r = new Rect();
        return v != null && v.isShown() && v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
    }

    /** A touch on the view: it must be reachable; the nearest clickable view around it takes it. */
    public static void tap(View v) {
        assertTrue(v + " can't be reached", reachable(v));
        View top = topmost();
        assertTrue(v + " is under another window: " + (top == null ? "" : allTexts(top)), top == null || top == v.getRootView() || v.getRootView() == v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        step();
    }

    /** The topmost window: a showing pop-up, else the last showing dialog, else the activity. */
    public static View top(Activity activity) {
        View top = activity.getWindow().getDecorView();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                top = d.getWindow().getDecorView();
            }
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : top;
    }

    /** The topmost window's view when a pop-up or dialog shows over the activity, else null. */
    private static View topmost() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        View top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                top = d.getWindow().getDecorView();
            }
        }
        return top;
    }

    /** The reachable views with that id under root, in order. */
    public static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v.getId() == id, out);
        return out;
    }

    /** The first reachable TextView under root whose text contains the words. */
    public static View text(View root, String words) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(words), out);
        assertTrue("no \"" + words + "\" on the screen", !out.isEmpty());
        return out.get(0);
    }

    /** The texts of the reachable TextViews with that id under root. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Every text under the view, for failure messages. */
    static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static void collect(View v, java.util.function.Predicate<View> p, List<View> out) {
        if (p.test(v) && reachable(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), p, out);
            }
        }
    }

    public static void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
