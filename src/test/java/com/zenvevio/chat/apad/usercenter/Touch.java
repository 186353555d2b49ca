package com.zenvevio.chat.apad.usercenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test support: finds and taps views as a user does, only where a touch can reach them (shown, of
 * non-zero size on the screen, in the topmost window: a focusable popup, else the activity's dialogs
 * down to a modal one, else the activity), the rule of the start command.
 */
final class Touch {

    private Touch() {
    }

    /** The windows a touch can reach, topmost first. */
    static List<View> windows(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<View> windows = new ArrayList<>();
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.isFocusable()) {
            windows.add(popup.getContentView().getRootView());
            return windows;
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing()) {
                continue;
            }
            int flags = d.getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                windows.add(d.getWindow().getDecorView());
                if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                    return windows;
                }
            }
        }
        windows.add(activity.getWindow().getDecorView());
        return windows;
    }

    /** The reachable view with that id (the n-th, from 1, in the topmost window that has one). */
    static View view(Activity activity, int id, int n) {
        for (View window : windows(activity)) {
            List<View> found = new ArrayList<>();
            collect(window, v -> v.getId() == id, found);
            if (found.size() >= n) {
                return found.get(n - 1);
            }
        }
        throw new AssertionError("no view #" + activity.getResources().getResourceEntryName(id) + " (" + n + ") that a touch can reach");
    }

    static View view(Activity activity, int id) {
        return view(activity, id, 1);
    }

    /** The reachable text view whose text contains the text. */
    static TextView text(Activity activity, String text) {
        for (View window : windows(activity)) {
            List<View> found = new ArrayList<>();
            collect(window, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), found);
            if (!found.isEmpty()) {
                return (TextView) found.get(0);
            }
        }
        throw new AssertionError("no text \"" + text + "\" that a touch can reach");
    }

    /** Whether a view with that id is reachable. */
    static boolean has(Activity activity, int id) {
        try {
            view(activity, id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Whether some reachable text view shows the text. */
    static boolean shows(Activity activity, String text) {
        try {
            text(activity, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Taps the view (or the nearest clickable view around it) as a touch does. */
    static void tap(View view) {
        assertNotNull(view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

    static void tap(Activity activity, String text) {
        tap(text(activity, text));
    }

    /** Types into the reachable EditText with that id. */
    static void type(Activity activity, int id, String text) {
        View v = view(activity, id);
        assertTrue(v instanceof EditText);
        v.requestFocus();
        ((EditText) v).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets time pass as on a device (the main looper's clock, with the screen drawn each frame, so
     * animations and scrolls run) until the condition holds; replies and downloads come on other
     * threads.
     */
    static void waitFor(Activity activity, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        Bitmap frame = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private interface Match {
        boolean test(View v);
    }

    private static void collect(View v, Match match, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(v) && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, found);
            }
        }
    }
}
