package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;

import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonMessageFragment;
import com.zenvevio.chat.apad.main.contract.MainContract;
import com.zenvevio.chat.apad.main.presenter.MainPresenter;
import com.zenvevio.chat.apad.user.UserHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.http.StandInServer;

/**
 * L1: a live lesson opened the way the lesson lists open it fetches the signalling server, connects
 * and joins its room; then the teacher's events sent through the signalling stand-in reach the
 * screen: L6 lesson start (timer and top bar), L4 chat, L10 praise, L8 screenshot request; L5 a
 * raised hand goes to the teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonTest {

    private static String ROOM = "L9001";
    private static final String MOBILE = "13800000001";

    @BeforeClass
    public static void startServers() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServers() {
        StandInServer.stop();
    }

    private static ActivityController<CurrentLessonActivity> screen;
    private static int seen;

    @After
    public void leaveLesson() {
        if (screen != null) {
            screen.get().finish();
            screen.pause().stop().destroy();
            screen = null;
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Logs in through the main screen's presenter, then opens the lesson as a lesson list does. */
    static CurrentLessonActivity enterLesson() {
        return enterLesson("9001", 0);
    }

    static CurrentLessonActivity enterLesson(String lessonId, int classType) {
        ROOM = "L" + lessonId;
        logIn();

        LessonBean lesson = new LessonBean();
        lesson.setLessonId(lessonId);
        lesson.setLessonUID(ROOM);
        lesson.setSubject("math");
        lesson.setClassType(classType);
        lesson.setStartTime(System.currentTimeMillis());
        lesson.setEndTime(System.currentTimeMillis() + 45 * 60_000L);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentLessonActivity.openCurrentLessonActivity(list, lesson, "from_lesson_list", true);
        Intent open = shadowOf(list).getNextStartedActivity();
        seen = StandInServer.get().signal().received().size();
        screen = Robolectric.buildActivity(CurrentLessonActivity.class, open).setup();
        waitFor("socket connected", () -> StandInServer.get().signal().members(ROOM).size() == 1);
        // The server names the room's media channel after connect; the app joins on it.
        teacher("audio channel", "{\"name\":\"agora\"}");
        waitFor("joined the room", () -> joined(MOBILE));
        return screen.get();
    }

    static void teacher(String event, String payload) {
        try {
            StandInServer.get().signal().sendToRoom(ROOM, event, payload);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the main screen's presenter (Rx on the calling thread). */
    static void logIn() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainPresenter login = new MainPresenter();
        login.initPresenter((MainContract.View) Proxy.newProxyInstance(LiveLessonTest.class.getClassLoader(),
                new Class<?>[]{MainContract.View.class}, (p, m, a) -> null));
        login.login(MOBILE, "123456", false);
        assertTrue("logged in", UserHelper.isLogin());
    }

    static boolean joined(String mobile) {
        List<Map<String, Object>> received = StandInServer.get().signal().received();
        for (Map<String, Object> r : received.subList(seen, received.size())) {
            if ("join".equals(r.get("event")) && mobile.equals(r.get("mobile")) && ROOM.equals(r.get("room"))) {
                return true;
            }
        }
        return false;
    }

    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void entersTheLiveLessonRoom() {
        CurrentLessonActivity lesson = enterLesson();
        Map<String, Object> me = StandInServer.get().signal().members(ROOM).get(0);
        assertEquals(MOBILE, me.get("mobile"));
        assertEquals("student", me.get("role"));
    }

    @Test
    public void lessonStartRunsTheTimerAndWaitsForCourseware() {
        CurrentLessonActivity lesson = enterLesson();
        // begintime: 10 of the 45 minutes have passed.
        teacher("lesson start", "\"600000\"");
        waitFor("timer runs", () -> "35:00".equals(text(lesson, R.id.tv_time)));
        assertEquals(lesson.getString(R.string.online_help), text(lesson, R.id.tv_help));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.ll_wait_ppt).getVisibility());
    }

    @Test
    public void teachersChatMessageShowsInTheChatPanel() {
        CurrentLessonActivity lesson = enterLesson();
        teacher("chat message", "{\"nickname\":\"王老师\",\"mobile\":\"13900000501\",\"text\":\"请看第二题\",\"roule\":\"teacher\"}");
        Fragment chat = lesson.getSupportFragmentManager().findFragmentByTag(LessonMessageFragment.TAG);
        RecyclerView list = chat.getView().findViewById(R.id.rv_lesson_message);
        waitFor("message listed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("请看第二题", rowTexts(list, R.id.tv_message).get(0));
        assertEquals(View.GONE, chat.getView().findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void praiseCountsOnTheStudentsVideo() {
        // praise and stars are small-class events
        CurrentLessonActivity lesson = enterLesson("9003", 1);
        teacher("give good", "{\"mobile\":\"" + MOBILE + "\"}");
        RecyclerView videos = lesson.getSupportFragmentManager().findFragmentByTag("AgoraFragment").getView().findViewById(R.id.recyclerView);
        waitFor("praise counted", () -> {
            // the big praise animation plays for 2 s, then the count goes up
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return rowTexts(videos, R.id.support_number).contains("1");
        });
    }

    @Test
    public void screenshotRequestAsksForCaptureAndReportsARefusal() {
        CurrentLessonActivity lesson = enterLesson();
        teacher("ScreenShot", "{\"type\":3,\"imgName\":\"shot1\"}");
        ShadowActivity.IntentForResult[] ask = new ShadowActivity.IntentForResult[1];
        waitFor("capture asked", () -> {
            ask[0] = shadowOf(lesson).getNextStartedActivityForResult();
            return ask[0] != null && ask[0].requestCode >= 0;
        });
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask[0].intent.getAction());
        shadowOf(lesson).receiveResult(ask[0].intent, Activity.RESULT_CANCELED, null);
        waitFor("refusal reported", () -> {
            for (Map<String, Object> r : StandInServer.get().signal().received()) {
                if ("emit to mobile".equals(r.get("event")) && String.valueOf(r.get("args")).contains("screenShotEnd")) {
                    return String.valueOf(r.get("args")).contains("-1");
                }
            }
            return false;
        });
    }

    @Test
    public void raisedHandReachesTheTeacher() {
        CurrentLessonActivity lesson = enterLesson("9003", 1);
        teacher("user connect", "{\"name\":\"王老师\",\"mobile\":\"13900000501\",\"role\":\"teacher\",\"socketId\":\"t1\"}");
        teacher("lesson start", "\"600000\"");
        // the teacher mutes the class: a muted student may raise a hand
        teacher("get state", "{\"mutedStudents\":{\"" + MOBILE + "\":true}}");
        waitFor("muted", lesson::isMute);
        lesson.findViewById(R.id.iv_hand).performClick();
        waitFor("hand reached the room", () -> {
            List<Map<String, Object>> received = StandInServer.get().signal().received();
            for (Map<String, Object> r : received.subList(seen, received.size())) {
                String args = String.valueOf(r.get("args"));
                if ("emit to mobile".equals(r.get("event")) && args.contains("ask talk")) {
                    return args.contains("13900000501") && args.contains(MOBILE);
                }
            }
            return false;
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of one view in each row of a list, as its adapter binds the rows. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
