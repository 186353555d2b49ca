package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/**
 * The home page's AI lesson tip opens the AI lesson (permissions, the screen-capture notice,
 * the stand-in opening the student's AI lesson) on its device check; the student's answers show
 * and reach the server; the AI server puts the student on the media channel (the student's own
 * video shows), the whiteboard step asks about the courseware, and a camera the student can't see
 * gets the failed result, its arrow over the failed row, which leaves the lesson; the teacher's
 * page switch shows in the whiteboard's page label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class AILessonCheckTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void homeTipOpensTheDeviceCheckAndACameraNotSeenFailsIt() {
        MainActivity main = AppSession.loggedInMain();
        // the user allows what the lesson asks for
        AppSession.allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AppSession.tapText(main, "立即上课");
        // the screen-capture notice
        AppSession.tap(main, R.id.tv_right);
        AppSession.answerScreenCapture(main, Activity.RESULT_OK);
        Intent open = AppSession.started(main, AILessonActivity.class);
        assertEquals("AI10001", open.getStringExtra("lessonUId"));

        AILessonActivity ai = Robolectric.buildActivity(AILessonActivity.class, open).setup().get();
        AppSession.tapText(ai, "听得到");
        AppSession.reachText(ai, ai.getString(R.string.ai_device_check_can_hear_desc));
        AppSession.waitFor(ai, () -> StandInServer.get().uploads("device").toString().contains("\"speakerState\":1"));

        AppSession.reachable(ai, v -> v.getParent() == ai.findViewById(R.id.fl_media), "the student's own video");
        // each step answered as it shows, a second after the last tap (the check's buttons take one tap a second)
        AppSession.tapText(ai, "看不见");
        AppSession.tap(ai, R.id.check_i_know);
        AppSession.tapText(ai, "有波动");
        AppSession.pass(60_000); // the whiteboard's first prompt plays (a minute on the device's media player)
        AppSession.tapText(ai, "正常");
        // the arrow points down at the failed row, its tip 10dp above the row's top
        View row = (View) AppSession.reachText(ai, "摄像头：异常").getParent();
        View arrow = AppSession.reach(ai, R.id.svga_img_arrow);
        AppSession.pass(500);
        int[] rowAt = new int[2];
        int[] arrowAt = new int[2];
        row.getLocationInWindow(rowAt);
        arrow.getLocationInWindow(arrowAt);
        assertEquals("the arrow's tip above the failed row", rowAt[1] - 10, arrowAt[1] + arrow.getHeight());
        String reported = StandInServer.get().uploads("device").toString();
        assertTrue(reported, reported.contains("\"coursewareState\":1") && reported.contains("\"netTestState\":1") && reported.contains("\"socketState\":1"));
        AppSession.tap(ai, R.id.ai_check_result_fail_exit);
        assertTrue("the lesson is left", ai.isFinishing());
    }

    @Test
    public void theTeachersPageSwitchShowsInThePageLabel() throws Exception {
        // another student, whose AI lesson the first case has not opened
        MainActivity main = AppSession.main();
        AppSession.logIn(main, "13800000002", "abcd1234");
        AppSession.allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AppSession.tapText(main, "立即上课");
        AppSession.tap(main, R.id.tv_right);
        AppSession.answerScreenCapture(main, Activity.RESULT_OK);
        AILessonActivity ai = Robolectric.buildActivity(AILessonActivity.class, AppSession.started(main, AILessonActivity.class)).setup().get();
        // the courseware page reports its 5 pages
        AppSession.pageSends((WebView) ((ViewGroup) AppSession.reach(ai, R.id.fl_web)).getChildAt(0), "getActionData",
                "{\"action\":\"returnPageNumber\",\"data\":5}");
        AppSession.assertShows(ai, R.id.tvPageCount, "1/5");
        AppSession.waitFor(ai, () -> !StandInServer.get().signal().members("AI10002").isEmpty());
        StandInServer.get().signal().sendToRoom("AI10002", "whiteboard data", "[[0,0,0,\"!switch-slide\",[2],true]]");
        AppSession.waitFor(ai, () -> AppSession.texts(ai, R.id.tvPageCount).contains("3/5"));
        assertTrue("previous and next both go", ai.findViewById(R.id.fl_pre).isEnabled() && ai.findViewById(R.id.fl_back).isEnabled());
        // the lesson is closed with the test (ending its class), so the other case starts its own
        ai.finish();
    }
}
