package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonBottomFragment;
import com.zenvevio.chat.apad.currentlesson.playback.WhiteBoardReviewFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import standin.http.StandInServer;

/** L14: an ended lesson opened for review as the lesson lists open it fetches its record and shows the player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackReviewTest {

    private static String base;

    @BeforeClass
    public static void startServers() {
        base = StandInServer.start(0);
        System.setProperty("standin.host", base);
    }

    @AfterClass
    public static void stopServers() {
        StandInServer.stop();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void endedLessonOpensForReview() {
        LiveLessonTest.logIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // the ended-lesson list hands over the record's file type and files as the server lists them
        ArrayList<String> files = new ArrayList<>(Collections.singletonList(base + "/files/lesson/L9004/record.mp4"));
        ReviewLessonActivity.openCurrentLessonActivity(list, "L9004", "9004", "2026-12-16 10:30", "数学", "1", "李老师",
                1, 0, files, new ArrayList<>());
        Intent open = shadowOf(list).getNextStartedActivity();
        ReviewLessonActivity review = Robolectric.buildActivity(ReviewLessonActivity.class, open).setup().get();
        LiveLessonTest.waitFor("review shows", () -> review.getSupportFragmentManager().getFragments().size() >= 3);
        assertNotNull(review.getSupportFragmentManager().findFragmentByTag(WhiteBoardReviewFragment.TAG));
        assertNotNull(review.getSupportFragmentManager().findFragmentByTag(ReviewLessonBottomFragment.TAG));
        assertFalse(review.isFinishing());
    }
}
