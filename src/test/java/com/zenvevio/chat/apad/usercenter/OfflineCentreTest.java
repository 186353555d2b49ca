package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.usercenter.Touch.shows;
import static com.zenvevio.chat.apad.usercenter.Touch.tap;
import static com.zenvevio.chat.apad.usercenter.Touch.text;
import static com.zenvevio.chat.apad.usercenter.Touch.type;
import static com.zenvevio.chat.apad.usercenter.Touch.view;
import static com.zenvevio.chat.apad.usercenter.Touch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * H9 offline centre (with S15 downloads and the lesson database): a lesson downloaded from its
 * ended card is listed among the downloaded lessons, opens its recording, and is deleted as a
 * user deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineCentreTest {

    private MainActivity main;
    /** The timers' clock: it moves on while the test waits, as time passes on a device. */
    private TestScheduler clock;

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void rx() {
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void downloadedLessonIsListedOpensItsRecordingAndIsDeleted() {
        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
        SPUtils.getSpUtils().put("first_start", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000001");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        assertTrue(UserHelper.isLogin());

        // the ended lesson's 下载 on its card in the course list; the tablet is on mobile data
        tap(main.getTabManager().getTabItem(main.getTabManager().getIndexByTab("course")));
        // what the app offers after login comes in its time: the data warning for the day's material
        // (declined) and the download-all offer (closed), as a user does
        while (!shows(main, "分数的初步认识")) {
            until(() -> shows(main, "分数的初步认识") || shows(main, "流量提醒") || Touch.has(main, R.id.close));
            if (shows(main, "流量提醒")) {
                tap(main, "取消");
            } else if (Touch.has(main, R.id.close)) {
                tap(main, R.id.close);
            }
        }
        tap(cardButton("分数的初步认识", R.id.tv_download));
        tap(main, "继续下载");
        until(() -> "已下载".equals(cardButton("分数的初步认识", R.id.tv_download).getText().toString()));
        File folder = new File(AppConstants.getSubjectDic + "L9004");
        assertTrue(new File(folder, "mp3").length() > 0);

        // the user centre's offline page lists it
        tap(main, R.id.cl_user);
        tap(main, "离线中心");
        until(() -> shows(main, "分数的初步认识"));
        tap(main, "视频");
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(review);
        assertEquals(ReviewLessonActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("L9004", review.getStringExtra("lessonUId"));

        // 编辑, choose it, 删除, confirm: gone from the list, the database and the disk
        tap(main, "编辑");
        tap(main, "课件");
        assertEquals("删除(1)", ((TextView) view(main, R.id.tv_delete)).getText().toString());
        tap(main, R.id.tv_delete);
        tap(main, R.id.btn_positive);
        until(() -> shows(main, "暂无内容"));
        assertFalse(shows(main, "分数的初步认识"));
        assertEquals(null, LessonInfoDaoHelper.get("L9004"));
        assertFalse(new File(folder, "mp3").exists());
    }

    /** Waits as Touch.waitFor does, the timers' clock moving on with the main looper's. */
    private void until(java.util.function.BooleanSupplier condition) {
        waitFor(main, () -> {
            clock.advanceTimeBy(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The button with that id on the course card of the lesson named so. */
    private TextView cardButton(String lesson, int id) {
        View v = text(main, lesson);
        while (v.getParent() instanceof View && ((View) v.getParent()).findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return (TextView) ((View) v.getParent()).findViewById(id);
    }
}
