package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home card's 课程回放 of the ended lesson opens its review, which fetches the ready
 * recording, downloads its events and audio, and plays it for the recording's length; 2倍速 from
 * the speed picker, a row of a finger's height, takes the label and the playback plays on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackReviewTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void homeCardReplayPlaysTheRecording() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AppSession.tapText(main, "课程回放");
        Intent open = AppSession.started(main, ReviewLessonActivity.class);
        ReviewLessonActivity review = Robolectric.buildActivity(ReviewLessonActivity.class, open).setup().get();
        // not on Wi-Fi: the user agrees to download over mobile data
        AppSession.tap(review, R.id.tv_right);
        // the lesson lasted 45 minutes: so does its recording
        AppSession.waitFor(review, () -> "45:00".equals(((TextView) review.findViewById(R.id.tv_last)).getText().toString()));
        assertEquals(View.GONE, review.findViewById(R.id.cl_thaw).getVisibility());
        // a tap on the board shows the bars, then 2倍速 from the speed picker
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 640, 400, 0);
            review.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        AppSession.tap(review, R.id.tv_mul_speed);
        TextView row = (TextView) AppSession.reachText(review, "2倍速");
        assertTrue(row.getHeight() + "", row.getHeight() >= 40);
        AppSession.tapInPopup(review, "2倍速");
        AppSession.assertShows(review, R.id.tv_mul_speed, "2倍速");
        assertFalse(review.isFinishing());
    }
}
