/*
 * The start command: Robolectric is the app's host here, and this class does the host's part of
 * starting the app, as a device would. It starts the server stand-ins (standin.http.StandInServer,
 * which starts the signalling stand-in) and points the app's hosts at them (standin.host);
 * Robolectric creates the app's own Application from the manifest; this launches the manifest's
 * launcher activity, lets time pass (the main looper's clock and real time together, so countdowns
 * and background work run), follows the activities the app starts and finishes and the dialogs it
 * shows, performs the user's taps and typing in order, and writes what the screen shows at the end.
 *
 *   mvn -q test -Dtest=AppLauncher -Dlaunch.taps="tv_agree;btn_skip;et_phone=13800000001"
 *
 * launch.taps  ';'-separated: an id name to click, or idname=text to type into that EditText
 * launch.out   output folder (default target/launch): screen.txt (view trees), screen.png, chain.txt
 * launch.ms    the longest wait for a tap's view to show, and the time let pass after the last tap
 *              (default 10000 ms)
 * Surefire's default includes (*Test) leave this class out of a plain `mvn test`.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.http.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final long STEP_MS = 100;

    private Application app;
    /** The task's activities, bottom first; the last one is in front (resumed). */
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    private final List<String> chain = new ArrayList<>();

    /** Runs before Robolectric creates the Application, so the app's hosts read the setting. */
    @BeforeClass
    public static void startStandIns() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopStandIns() {
        StandInServer.stop();
    }

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try {
            Intent main = firstIntent(app);
            if (app.getPackageManager().resolveActivity(main, 0) == null) {
                throw new AssertionError("the manifest names no activity for " + main);
            }
            start(main);
            long ms = Long.getLong("launch.ms", 10000);
            int n = 0;
            for (String tap : System.getProperty("launch.taps", "").split(";")) {
                if (!tap.trim().isEmpty()) {
                    tap(++n, tap.trim(), ms);
                }
            }
            for (long t = 0; t < ms && !task.isEmpty(); t += STEP_MS) {
                step();
            }
        } finally {
            write(new File(System.getProperty("launch.out", "target/launch")));
        }
    }

    /** The intent the run starts with: the manifest's launcher activity, as the device's home screen sends it. */
    protected Intent firstIntent(Application app) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** Lets one step pass as on a device: real time and the main looper's clock together. */
    private void step() throws Exception {
        Thread.sleep(STEP_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        follow();
    }

    /** Starts the activities the app asked for and closes the ones it finished, in order. */
    private void follow() throws Exception {
        for (boolean changed = true; changed; ) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                changed = true;
            }
            for (int i = task.size() - 1; i >= 0; i--) {
                if (task.get(i).get().isFinishing()) {
                    close(i, true);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void start(Intent intent) throws Exception {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo info = resolved == null ? null : resolved.activityInfo;
        if (info == null || !info.packageName.equals(app.getPackageName())) {
            System.out.println("launch: not followed (no activity of the app for it): " + intent);
            return;
        }
        intent.setComponent(new ComponentName(info.packageName, info.name));
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!task.isEmpty()) {
                close(task.size() - 1, false);
            }
        }
        // An activity already in the task that takes the intent itself (singleTask, singleTop, CLEAR_TOP).
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = task.get(i);
            boolean top = i == task.size() - 1;
            if (c.get().getClass().getName().equals(info.name) && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || top && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
                while (task.size() - 1 > i) {
                    close(task.size() - 1, false);
                }
                if (top) {
                    c.pause().newIntent(intent).resume();
                } else {
                    c.newIntent(intent).restart().resume().windowFocusChanged(true);
                }
                chain.add(info.name + " (new intent)");
                System.out.println("launch: " + info.name + " gets the new intent");
                return;
            }
        }
        ActivityController<? extends Activity> below = task.isEmpty() ? null : task.get(task.size() - 1);
        if (below != null) {
            below.pause().windowFocusChanged(false);
        }
        Class<? extends Activity> type = Class.forName(info.name, true, app.getClassLoader()).asSubclass(Activity.class);
        System.out.println("launch: start " + info.name);
        chain.add(info.name);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        task.add(c);
        c.setup().windowFocusChanged(true);
        if (below != null) {
            below.stop();
        }
    }

    /** Closes the activity at i as a device does; bringBack: the one below a closed front one resumes. */
    private void close(int i, boolean bringBack) {
        ActivityController<? extends Activity> c = task.remove(i);
        boolean front = i == task.size();
        if (front) {
            c.pause();
            if (bringBack && !task.isEmpty()) {
                task.get(task.size() - 1).restart().resume().windowFocusChanged(true);
            }
            c.stop();
        }
        c.destroy();
        System.out.println("launch: closed " + c.get().getClass().getName() + (task.isEmpty() ? "; the app has no activity left" : ""));
    }

    private Activity front() {
        return task.isEmpty() ? null : task.get(task.size() - 1).get();
    }

    /** The windows a touch can reach, topmost first: the front activity's dialogs down to a modal one, else the activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        List<Dialog> dialogs = dialogs(front());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            int flags = dialogs.get(i).getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                windows.add(dialogs.get(i).getWindow().getDecorView());
                if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                    return windows;
                }
            }
        }
        if (front() != null) {
            windows.add(front().getWindow().getDecorView());
        }
        return windows;
    }

    private static List<Dialog> dialogs(Activity front) {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == front)) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** Performs a tap once its view shows on the screen (waiting up to ms, as a user would). */
    private void tap(int n, String tap, long ms) throws Exception {
        int eq = tap.indexOf('=');
        String name = eq < 0 ? tap : tap.substring(0, eq);
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View view = find(id);
        for (long t = 0; id != 0 && view == null && t < ms && !task.isEmpty(); t += STEP_MS, view = find(id)) {
            step();
        }
        if (view == null) {
            throw new AssertionError("tap " + n + " (" + tap + "): " + (id == 0 ? "no id resource named " + name
                    : "no view #" + name + " that a touch can reach") + " on " + describeFront());
        }
        System.out.println("launch: tap " + n + ": " + tap + " on " + view.getClass().getName());
        if (eq >= 0) {
            if (!(view instanceof EditText)) {
                throw new AssertionError("tap " + n + " (" + tap + "): #" + name + " is a " + view.getClass().getName() + ", not an EditText");
            }
            view.requestFocus();
            ((EditText) view).setText(tap.substring(eq + 1));
        } else {
            // A touch lands on the view, or on the nearest clickable view around it.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        step();
    }

    /** The view with that id showing on the screen: topmost window first. */
    private View find(int id) {
        View view = null;
        for (View window : id == 0 ? new ArrayList<View>() : windows()) {
            view = view != null ? view : shown(window, id);
        }
        return view;
    }

    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String describeFront() {
        return task.isEmpty() ? "no activity" : front().getClass().getName() + " (" + dialogs(front()).size() + " dialogs showing)";
    }

    /** Writes chain.txt, and for the front activity screen.txt (view trees) and screen.png. */
    private void write(File out) throws IOException {
        out.mkdirs();
        StringBuilder chainText = new StringBuilder();
        for (int i = 0; i < chain.size(); i++) {
            chainText.append(i + 1).append(' ').append(chain.get(i)).append('\n');
        }
        System.out.print("launch: activity chain\n" + chainText);
        Files.write(new File(out, "chain.txt").toPath(), chainText.toString().getBytes(StandardCharsets.UTF_8));
        if (task.isEmpty()) {
            return;
        }
        Activity front = front();
        List<Dialog> dialogs = dialogs(front);
        StringBuilder tree = new StringBuilder("activity " + front.getClass().getName() + "\n");
        dump(front.getWindow().getDecorView(), "", tree);
        for (Dialog d : dialogs) {
            tree.append("\ndialog ").append(d.getClass().getName()).append('\n');
            dump(d.getWindow().getDecorView(), "", tree);
        }
        Files.write(new File(out, "screen.txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));

        View decor = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            // Placed in the screen as the window manager places it (no gravity: centred).
            View w = d.getWindow().getDecorView();
            Rect at = new Rect();
            Gravity.apply(lp.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : lp.gravity, w.getWidth(), w.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("launch: front " + describeFront() + "; wrote " + out);
    }

    /** One line a view: indentation, class, #id, text, visibility, place in the window. */
    private void dump(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            sb.append(" \"").append(String.valueOf(text).replace("\n", "\\n")).append('"');
            if (text.length() == 0 && ((TextView) v).getHint() != null) {
                sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        sb.append(v.getVisibility() == View.VISIBLE ? " VISIBLE" : v.getVisibility() == View.INVISIBLE ? " INVISIBLE" : " GONE")
                .append(" ").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
