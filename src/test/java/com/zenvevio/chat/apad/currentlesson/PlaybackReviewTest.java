package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.CourseSession;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.http.StandInServer;

/**
 * L14: the home card's 课程回放 of the ended lesson opens its review, which fetches the ready
 * recording, downloads its events and audio, and plays it for the recording's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PlaybackReviewTest {

    @BeforeClass
    public static void startServers() {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServers() {
        StandInServer.stop();
    }

    @After
    public void resetRx() {
        CourseSession.reset();
    }

    @Test
    public void homeCardReplayPlaysTheRecording() {
        MainActivity main = CourseSession.loggedInMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        View replay = shown(main.getWindow().getDecorView(), "课程回放");
        assertNotNull("课程回放 on the home card", replay);
        replay.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewLessonActivity.class.getName(), open.getComponent().getClassName());
        ReviewLessonActivity review = Robolectric.buildActivity(ReviewLessonActivity.class, open).setup().get();
        // not on Wi-Fi: the user agrees to download over mobile data
        waitFor("mobile-data prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_right).performClick();
        // the lesson lasted 45 minutes: so does its recording
        waitFor("recording plays", () -> "45:00".equals(((TextView) review.findViewById(R.id.tv_last)).getText().toString()));
        assertEquals(View.GONE, review.findViewById(R.id.cl_thaw).getVisibility());
    }

    /** Lets time pass, on the main looper's and the calls' clocks and in real time, until done. */
    public static void waitFor(String what, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue(what, System.currentTimeMillis() < end);
            CourseSession.step();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view of non-zero size whose text is the given one. */
    static View shown(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() && v.getWidth() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
