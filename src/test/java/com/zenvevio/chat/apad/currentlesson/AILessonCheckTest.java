package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
 * the stand-in opening the student's AI lesson) on its device check; the student's answers show
 * and reach the server; the AI server puts the student on the media channel (the student's own
 * video shows), the whiteboard step asks about the courseware, and a device that works gets the
 * passed result, which leaves the lesson.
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
    public void homeTipOpensTheDeviceCheckAndTheLessonPassesIt() {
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

        PlaybackReviewTest.waitFor("the student's own video", () -> ((ViewGroup) ai.findViewById(R.id.fl_media)).getChildCount() > 0
                && CourseSession.reachable(((ViewGroup) ai.findViewById(R.id.fl_media)).getChildAt(0)));
        readsTheStep();
        CourseSession.tap(PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "看得见"));
        PlaybackReviewTest.waitFor("microphone step", () -> PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "有波动") != null);
        readsTheStep();
        CourseSession.tap(PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "有波动"));
        PlaybackReviewTest.waitFor("courseware question", () -> PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "正常") != null);
        CourseSession.tap(PlaybackReviewTest.shown(ai.getWindow().getDecorView(), "正常"));
        PlaybackReviewTest.waitFor("passed result", () -> CourseSession.reachable(ai.findViewById(R.id.ai_check_result_exit)));
        assertFalse("no failed item", ai.findViewById(R.id.ai_check_result_layout_fail).isShown());
        String reported = StandInServer.get().uploads("device").toString();
        assertTrue(reported, reported.contains("\"coursewareState\":1") && reported.contains("\"netTestState\":1") && reported.contains("\"socketState\":1"));
        CourseSession.tap(ai.findViewById(R.id.ai_check_result_exit));
        assertTrue("the lesson is left", ai.isFinishing());
    }

    /** A user reads a step before answering it (the check's buttons take one tap a second). */
    private static void readsTheStep() {
        long answer = System.currentTimeMillis() + 1000;
        PlaybackReviewTest.waitFor("a second", () -> System.currentTimeMillis() >= answer);
    }
}
