package com.zenvevio.chat.apad.usercenter;

import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The learning journey, a user-centre tab that shows once the server's domain settings turn it
 * on (fetched when the home page loads), opens the journey page the server names. A class of its
 * own: the domain settings are fetched once a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningJourneyTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void learningJourneyOpensTheJourneyPage() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.tap(main, R.id.cl_user);
        AppSession.tapText(main, "学习历程");
        WebView page = AppSession.webPage(main, R.id.mWebView);
        AppSession.waitFor(main, () -> page.getUrl() != null && page.getUrl().contains("/pad-learner/"));
    }
}
