package com.zenvevio.chat.apad.local;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.CourseSession;
import com.zenvevio.chat.apad.currentlesson.PlaybackReviewTest;
import com.zenvevio.chat.apad.local.dialog.DownloadAllDialog;
import com.zenvevio.chat.apad.local.dialog.NoWifiDownloadDialog;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.lib.signal.local.GameFileUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.http.StandInServer;

/** L12: after login the download-all dialog offers the upcoming lessons' games; 开始 downloads each game package into its version folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class GameDownloadTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @After
    public void resetRx() {
        CourseSession.reset();
    }

    @Test
    public void downloadAllFetchesTheGames() {
        // logged in from the login dialog, the offer left up
        CourseSession.main().showLoginDialog();
        CourseSession.logIn("13800000001", false);
        CourseSession.tap(showing(DownloadAllDialog.class).findViewById(R.id.start_dowanload));
        // not on Wi-Fi: the user agrees to download over mobile data
        CourseSession.tap(showing(NoWifiDownloadDialog.class).findViewById(R.id.go_download));
        Application app = RuntimeEnvironment.getApplication();
        for (String game : new String[]{"9001", "9008"}) {
            File zip = new File(GameFileUtils.gameVerZipPath(app, game, "1"));
            PlaybackReviewTest.waitFor(game + " downloaded", () -> LocalDialogManager.getInstance().isComplete(app, game));
            assertTrue(zip + " " + zip.length(), zip.length() > 0);
        }
    }

    private static Dialog showing(Class<? extends Dialog> type) {
        Dialog[] found = new Dialog[1];
        PlaybackReviewTest.waitFor(type.getSimpleName() + " shows", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
