package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A user's steps on the screen, taken as the start command takes them: a view is tapped or typed
 * into only once it shows in a window a touch can reach (the topmost dialog, or the activity when
 * no modal dialog covers it), at a non-zero size. Test classes using it run on the start
 * command's screen: {@code @Config(qualifiers = UserSteps.TABLET)}.
 */
public final class UserSteps {

    /** The 1280x800 landscape tablet screen of the start command. */
    public static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    private static long lastTap;

    private UserSteps() {
    }

    /** Lets ms pass as on a device: the main looper's clock and real time together, in 100 ms steps. */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The view with that id where a touch can reach it, waiting up to 10 s for it to show. */
    public static View reach(Activity front, int id) {
        return reach(front, v -> v.getId() == id, "#" + front.getResources().getResourceEntryName(id));
    }

    /** The shown view whose text contains text, where a touch can reach it. */
    public static View reachText(Activity front, String text) {
        return reach(front, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), "\"" + text + "\"");
    }

    /** Whether a view with that id shows where a touch can reach it now. */
    public static boolean shows(Activity front, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View window : windows(front)) {
            if (find(window, v -> v.getId() == id) != null) {
                return true;
            }
        }
        return false;
    }

    /** Draws a frame of the front windows, as the display does (views that slide move on draws). */
    public static void frame(Activity front) {
        for (View window : windows(front)) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View reach(Activity front, Predicate<View> which, String what) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            frame(front);
            for (View window : windows(front)) {
                View found = find(window, which);
                if (found != null) {
                    return found;
                }
            }
            assertTrue("no view " + what + " that a touch can reach", System.currentTimeMillis() < end);
            pass(100);
        }
    }

    /** Taps the view (its nearest clickable ancestor takes the touch), a second after the last tap. */
    public static void tap(Activity front, int id) {
        click(reach(front, id));
    }

    public static void tapText(Activity front, String text) {
        click(reachText(front, text));
    }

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

    /** Types text into the EditText with that id. */
    public static void type(Activity front, int id, String text) {
        View view = reach(front, id);
        assertTrue(view + " is no EditText", view instanceof EditText);
        view.requestFocus();
        ((EditText) view).setText(text);
        pass(100);
    }

    /** The text of the view with that id, which must show where a user sees it. */
    public static void assertShows(Activity front, int id, String text) {
        assertEquals(text, ((TextView) reach(front, id)).getText().toString());
    }

    /** The windows a touch can reach, topmost first: the front activity's dialogs down to a modal one, else the activity. */
    public static List<View> windows(Activity front) {
        List<View> windows = new ArrayList<>();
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

    private static View find(View v, Predicate<View> which) {
        Rect r = new Rect();
        if (which.test(v) && v.isShown() && v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
