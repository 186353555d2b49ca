package com.zenvevio.chat.apad.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.http.StandInServer;

/** L1: a live lesson opened the way the lesson lists open it fetches, joins and connects to its room. */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonTest {

    private static final String ROOM = "L9001";
    private static final String MOBILE = "13800000001";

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

    /** Logs in through the main screen's presenter, then opens the lesson as a lesson list does. */
    static CurrentLessonActivity enterLesson() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainPresenter login = new MainPresenter();
        login.initPresenter((MainContract.View) Proxy.newProxyInstance(LiveLessonTest.class.getClassLoader(),
                new Class<?>[]{MainContract.View.class}, (p, m, a) -> null));
        login.login(MOBILE, "123456", false);
        assertTrue("logged in", UserHelper.isLogin());

        LessonBean lesson = new LessonBean();
        lesson.setLessonId("9001");
        lesson.setLessonUID(ROOM);
        lesson.setSubject("math");
        lesson.setClassType(0);
        lesson.setStartTime(System.currentTimeMillis());
        lesson.setEndTime(System.currentTimeMillis() + 45 * 60_000L);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentLessonActivity.openCurrentLessonActivity(list, lesson, "from_lesson_list", true);
        Intent open = shadowOf(list).getNextStartedActivity();
        CurrentLessonActivity lessonScreen = Robolectric.buildActivity(CurrentLessonActivity.class, open).setup().get();
        waitFor("socket connected", () -> !StandInServer.get().signal().members(ROOM).isEmpty());
        // The server names the room's media channel after connect; the app joins on it.
        teacher("audio channel", "{\"name\":\"agora\"}");
        waitFor("joined the room", () -> joined(MOBILE));
        return lessonScreen;
    }

    static void teacher(String event, String payload) {
        try {
            StandInServer.get().signal().sendToRoom(ROOM, event, payload);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static boolean joined(String mobile) {
        for (Map<String, Object> r : StandInServer.get().signal().received()) {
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
        lesson.finish();
    }
}
