/*
 * Checks the update flow from the about-us page in a single test. Against the server's current
 * version, 检查更新 shows only the 当前已是最新版本 toast. After a request to the standin.host release
 * endpoint publishes 1.1.0, the same tap prompts for the new version. Accepting needs install and
 * storage permission, starts UpdateAppService with the version as an extra, and ends with an
 * install prompt whose confirmation starts an ACTION_VIEW Intent typed as an Android package.
 */
package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.showsText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.update.UpdateAppService;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

/**
 * Once the server has a newer version than the manifest's, 检查更新 in about us prompts for it;
 * 更新 downloads it through UpdateAppService and then offers to install it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void aNewerVersionOnTheServerIsDownloadedAndOfferedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AppSession.loggedInMain();
        tap(main, R.id.cl_user);
        AppSession.tapText(main, "设置");
        tap(main, R.id.action_about_us);

        // Same version on the server: no prompt.
        tap(main, R.id.tv_check_version);
        // The toast is checked for null first, so AppSession.toast is read only once some toast
        // exists.
        AppSession.waitFor(main, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && "当前已是最新版本".equals(AppSession.toast()));
        assertFalse(showsText(main, "发现新版本"));

        // The server publishes 1.1.0.
        try (InputStream in = new URL(System.getProperty("standin.host") + "/standin/release?version=1.1.0").openStream()) {
            // Reading the whole response lets the publishing request finish before 检查更新 is tapped
            // again; the body itself is not used.
            in.readAllBytes();
        }
        tap(main, R.id.tv_check_version);
        reachText(main, "发现新版本 1.1.0");

        // The user allows installing apps and storage, as the device asks.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, R.id.btn_update);
        reachText(main, "正在下载中");

        // The device runs the service the app started.
        Intent service = shadowOf(app).getNextStartedService();
        // getNextStartedService returns the recorded service start, which must name
        // UpdateAppService and carry versionNum 1.1.0.
        assertNotNull(service);
        assertEquals(UpdateAppService.class.getName(), service.getComponent().getClassName());
        assertEquals("1.1.0", service.getStringExtra("versionNum"));

        reachText(main, "新版本下载完成，请安装新版本");
        tap(main, R.id.tv_right);
        Intent install = shadowOf(app).getNextStartedActivity();
        // Other activities may have been started earlier, so the loop skips ahead to the first
        // ACTION_VIEW; if none is found, install ends null and the assertion fails.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
