package com.zenvevio.chat.apad.currentlesson;

import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.enterSmallClass;
import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.sent;
import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.teacher;
import static com.zenvevio.chat.apad.currentlesson.LiveLessonTest.teacherHttp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import android.graphics.Rect;
import android.view.View;

import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.lib.videoplayer.VideoPlayerFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The small-class lesson 9008, entered from the home card once the teacher has ended the
 * one-to-one lesson before it: timer and break, a video the teacher shares, stars and praise, a
 * raised hand goes to the teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallClassLessonTest {

    private static final String MOBILE = "13800000001";

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @BeforeClass
    public static void oneToOneLessonEnded() {
        teacherHttp("L9001", "lesson end", "\"1\"");
    }

    @After
    public void leaveLesson() {
        LiveLessonTest.leave();
    }

    @Test
    public void lessonStartRunsTheTimerAndABreakCountsDown() {
        // 9008 has a break
        CurrentLessonActivity lesson = enterSmallClass();
        teacher("audio channel", "{\"name\":\"agora\"}");
        // begintime: 10 of the 60 minutes have passed; the first tick may come some ms after the start.
        teacher("lesson start", "\"600000\"");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.tv_time).contains("50:00")
                || AppSession.texts(lesson, R.id.tv_time).contains("49:59"));
        // the intro closed, the lesson's rest tip tells of the break in the lesson's words
        AppSession.tap(lesson, R.id.iv_intro_jump);
        View desc = AppSession.reachText(lesson, "远眺放松眼睛");
        // the words and 我知道了 lie in the white bubble, inside the padding its arrow and shadow take
        View bubble = desc.getRootView().findViewById(R.id.rest_time_pop_bg_layout);
        View iKnow = AppSession.reach(lesson, R.id.tv_rest_time_i_know);
        Rect box = onScreen(bubble);
        box.set(box.left + bubble.getPaddingLeft(), box.top + bubble.getPaddingTop(),
                box.right - bubble.getPaddingRight(), box.bottom - bubble.getPaddingBottom());
        assertTrue("the words in the bubble " + box, box.contains(onScreen(desc)));
        assertTrue("我知道了 in the bubble " + box, box.contains(onScreen(iKnow)));
        assertTrue("我知道了 a finger's height", iKnow.getHeight() >= 40 * lesson.getResources().getDisplayMetrics().density);
        // the tip stands inside the screen, the start of its words on it
        Rect tip = onScreen(bubble.getRootView());
        assertTrue("the tip inside the screen " + tip, tip.left >= 0 && tip.right <= 1280);
        assertTrue("the start of the words on the screen " + onScreen(desc), onScreen(desc).left >= 0);
        AppSession.tap(lesson, R.id.tv_rest_time_i_know);
        teacher("class enter rest", "{\"restState\":1,\"restTimeRemain\":300,\"totalRestTime\":300}");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.tv_class_rest_countdown_time_min).contains("05")
                || AppSession.texts(lesson, R.id.tv_class_rest_countdown_time_min).contains("04"));
        // during the break the rest icon tells it again
        AppSession.tap(lesson, R.id.rest_time_reminder);
        AppSession.reachText(lesson, "远眺放松眼睛");
    }

    @Test
    public void starsAndPraiseCountOnTheStudentsVideo() {
        // praise and stars are small-class events; the teacher picks talkcloud (agora is taken in LiveLessonTest)
        CurrentLessonActivity lesson = enterSmallClass();
        teacher("audio channel", "{\"name\":\"talkcloud\"}");
        AppSession.waitFor(lesson, () -> "talkcloud".equals(com.cyvozo.media.ZMMediaEngine.getInstance().getChannel()));
        // once the videos show, the app asks for the room's stars; the teacher's side answers them
        AppSession.waitFor(lesson, () -> sent("get stars", a -> true));
        teacher("get stars", "{\"" + MOBILE + "\":\"5\"}");
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.support_number).contains("5"));
        teacher("give good", "{\"mobile\":\"" + MOBILE + "\"}");
        // the big praise animation plays for 2 s, then the count goes up
        AppSession.pass(2000);
        AppSession.waitFor(lesson, () -> AppSession.texts(lesson, R.id.support_number).contains("6"));
    }

    @Test
    public void raisedHandReachesTheTeacher() {
        CurrentLessonActivity lesson = enterSmallClass();
        teacher("audio channel", "{\"name\":\"agora\"}");
        teacher("user connect", "{\"name\":\"陈老师\",\"mobile\":\"13900000002\",\"role\":\"teacher\",\"socketId\":\"t1\"}");
        teacher("lesson start", "\"600000\"");
        // the teacher mutes the class: a muted student may raise a hand
        teacher("get state", "{\"mutedStudents\":{\"" + MOBILE + "\":true}}");
        AppSession.waitFor(lesson, lesson::isMute);
        AppSession.tap(lesson, R.id.iv_hand);
        AppSession.waitFor(lesson, () -> sent("emit to mobile", a -> a.contains("ask talk")
                && a.contains("13900000002") && a.contains(MOBILE)));
    }

    @Test
    public void teachersSharedVideoPlaysOverTheBoard() {
        // shared audio and video are small-class events
        CurrentLessonActivity lesson = enterSmallClass();
        teacher("audio channel", "{\"name\":\"agora\"}");
        teacher("showvideofile", "\"" + System.getProperty("standin.host") + "/files/lesson/L9008/share.mp4\"");
        teacher("videoplay", "");
        AppSession.waitFor(lesson, () -> VideoPlayerFragment.getPlayer() != null
                && lesson.getSupportFragmentManager().findFragmentByTag(VideoPlayerFragment.TAG) != null);
        View player = lesson.getSupportFragmentManager().findFragmentByTag(VideoPlayerFragment.TAG).getView();
        assertNotNull(player);
        AppSession.waitFor(lesson, () -> player.isShown() && player.getWidth() > 0 && player.getHeight() > 0);
        assertTrue("plays", VideoPlayerFragment.getPlayer().getPlayWhenReady());
        assertTrue("lesson goes on", !lesson.isFinishing());
    }

    /** An audio the teacher shares and moves on to its last seconds before playing plays them out, and its sound icon goes at its end. */
    @Test
    public void teachersSharedAudioPlaysFromWhereTheTeacherMovedIt() {
        // the app's own player takes shared audio on every engine but agora
        CurrentLessonActivity lesson = enterSmallClass();
        teacher("audio channel", "{\"name\":\"talkcloud\"}");
        AppSession.waitFor(lesson, () -> "talkcloud".equals(com.cyvozo.media.ZMMediaEngine.getInstance().getChannel()));
        teacher("showvoicefile", "\"" + System.getProperty("standin.host") + "/files/lesson/L9008/listen.mp3\"");
        // a minute long on the device: moved on to 0:58, then played
        teacher("audioseek", "58");
        teacher("audioplay", "");
        AppSession.reach(lesson, R.id.iv_video);
        AppSession.pass(3000);
        assertFalse("the sound icon of an audio that has ended", AppSession.shows(lesson, R.id.iv_video));
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
