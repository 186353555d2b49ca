package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.CourseSession;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.http.StandInServer;

/**
 * L13: the home page's AI lesson tip opens the AI lesson (permissions, the screen-capture notice,
 * the stand-in opening the student's AI lesson) on its device check; the student's answer shows
 * and its result reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AILessonCheckTest {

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
    public void homeTipOpensTheDeviceCheckAndReportsTheAnswer() {
        MainActivity main = CourseSession.loggedInMain();
        // the user allows what the lesson asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        View tip = PlaybackReviewTest.shown(main.getWindow().getDecorView(), "立即上课");
        assertNotNull("the AI lesson tip", tip);
        tip.performClick();
        PlaybackReviewTest.waitFor("screen-capture notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("screen capture asked", capture);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Intent[] open = new Intent[1];
        PlaybackReviewTest.waitFor("AI lesson opens", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null && AILessonActivity.class.getName().equals(next.getComponent().getClassName())) {
                open[0] = next;
            }
            return open[0] != null;
        });
        assertEquals("AI10001", open[0].getStringExtra("lessonUId"));

        AILessonActivity ai = Robolectric.buildActivity(AILessonActivity.class, open[0]).setup().get();
        PlaybackReviewTest.waitFor("device check shows", () -> PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "听得到") != null);
        PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "听得到").performClick();
        PlaybackReviewTest.waitFor("answer shows", () -> PlaybackReviewTest.shown(ai.getWindow().getDecorView(),
                ai.getString(R.string.ai_device_check_can_hear_desc)) != null);
        PlaybackReviewTest.waitFor("result reported", () -> StandInServer.get().uploads("device").toString().contains("\"speakerState\":1"));
    }
}
