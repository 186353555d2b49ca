package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import standin.http.StandInServer;

/** L13: an AI lesson opens on its device check; the student's answer shows and its result reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AILessonCheckTest {

    @BeforeClass
    public static void startServers() {
        System.setProperty("standin.host", StandInServer.start(0));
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
    public void speakerCheckAnswerShowsAndIsReported() {
        LiveLessonTest.logIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AILessonActivity.openCurrentLessonActivity(list, "9001", "L9001");
        Intent open = shadowOf(list).getNextStartedActivity();
        AILessonActivity ai = Robolectric.buildActivity(AILessonActivity.class, open).setup().get();
        LiveLessonTest.waitFor("device check shows", () -> ai.findViewById(R.id.can_hear) != null);
        ai.findViewById(R.id.can_hear).performClick();
        assertEquals(View.VISIBLE, ai.findViewById(R.id.device_check_result_layout).getVisibility());
        assertEquals(ai.getString(R.string.ai_device_check_can_hear_desc),
                ((TextView) ai.findViewById(R.id.check_result_desc)).getText().toString());
        LiveLessonTest.waitFor("result reported", () -> StandInServer.get().uploads("device").toString().contains("\"speakerState\":1"));
    }
}
