package com.zenvevio.chat.apad.local;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.lib.signal.local.GameFileUtils;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** After login the download-all dialog offers the upcoming lessons' games; 开始 downloads each game package into its version folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class GameDownloadTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void downloadAllFetchesTheGames() {
        // logged in from the home page's login card, the offer left up
        MainActivity main = AppSession.loggedInMain("13800000001");
        AppSession.tap(main, R.id.start_dowanload);
        // not on Wi-Fi: the user agrees to download over mobile data
        AppSession.tap(main, R.id.go_download);
        Application app = RuntimeEnvironment.getApplication();
        for (String game : new String[]{"9001", "9008"}) {
            File zip = new File(GameFileUtils.gameVerZipPath(app, game, "1"));
            AppSession.waitFor(main, () -> LocalDialogManager.getInstance().isComplete(app, game));
            assertTrue(zip + " " + zip.length(), zip.length() > 0);
        }
    }
}
