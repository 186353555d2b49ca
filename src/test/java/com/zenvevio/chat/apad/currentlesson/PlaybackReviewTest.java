package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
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

/**
 * L14: the home card's 课程回放 of the ended lesson opens its review, which fetches the ready
 * recording, downloads its events and audio, and plays it for the recording's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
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
    }
}
