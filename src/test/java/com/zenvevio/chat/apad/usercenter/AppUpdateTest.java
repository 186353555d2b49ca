package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.usercenter.Touch.shows;
import static com.zenvevio.chat.apad.usercenter.Touch.tap;
import static com.zenvevio.chat.apad.usercenter.Touch.text;
import static com.zenvevio.chat.apad.usercenter.Touch.type;
import static com.zenvevio.chat.apad.usercenter.Touch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.update.UpdateAppService;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * S6: once the server has a newer version than the manifest's, 检查更新 in about us prompts for it;
 * 更新 downloads it through UpdateAppService and then offers to install it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aNewerVersionOnTheServerIsDownloadedAndOfferedForInstall() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
        SPUtils.getSpUtils().put("first_start", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000001");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        assertTrue(UserHelper.isLogin());
        if (Touch.has(main, R.id.close)) {
            tap(main, R.id.close);
        }
        tap(main, R.id.cl_user);
        tap(text(main, "设置"));
        tap(main, R.id.action_about_us);

        // Same version on the server: no prompt.
        tap(main, R.id.tv_check_version);
        assertTrue(!shows(main, "发现新版本"));

        // The server publishes 1.1.0.
        try (InputStream in = new URL(System.getProperty("standin.host") + "/standin/release?version=1.1.0").openStream()) {
            in.readAllBytes();
        }
        tap(main, R.id.tv_check_version);
        assertTrue(shows(main, "发现新版本 1.1.0"));

        // The user allows installing apps and storage, as the device asks.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, R.id.btn_update);
        assertTrue(shows(main, "正在下载中"));

        // The device runs the service the app started.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(UpdateAppService.class.getName(), service.getComponent().getClassName());
        assertEquals("1.1.0", service.getStringExtra("versionNum"));

        waitFor(main, () -> shows(main, "新版本下载完成，请安装新版本"));
        tap(main, R.id.tv_right);
        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
