package com.cyvozo.tracker2.am.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Tracker v2 as the app's Application sets it up: the events of a run are posted to the
 * stand-in's log path in batches on the tracker's 15 s timer, stamped with the app (APAD, 120), the
 * logged-in user and the session of the visit, and each once: a posted batch leaves the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class ZMTrackerUploadTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void theLoggedInUsersEventsAndPageTimeArePostedOnce() {
        MainActivity main = AppSession.loggedInMain();
        String user = UserHelper.getUserId();
        // 0_denglu_cg: the login dialog's success
        Predicate<Map<String, String>> loginSuccess = e -> "0_denglu_cg".equals(e.get("eventId"));
        Predicate<Map<String, String>> mainPage = e -> "3".equals(e.get("trackerType")) && main.getLocalClassName().equals(e.get("pageId"));
        postedWithin20s(loginSuccess);
        // the user leaves the app: the main page's time goes out with the next batch
        AppSession.pressHome(main);
        postedWithin20s(mainPage);

        Map<String, String> login = AppSession.trackedEvents("tracker2").stream().filter(loginSuccess).findFirst().get();
        assertEquals(user, login.get("userId"));
        assertEquals("APAD", login.get("platform"));
        assertEquals("120", login.get("appId"));
        assertEquals("{\"hasPaidRecord\":\"已付费\"}", login.get("eventPara"));
        Map<String, String> page = AppSession.trackedEvents("tracker2").stream().filter(mainPage).findFirst().get();
        assertEquals(user, page.get("userId"));
        // one visit, one session
        assertEquals(login.get("sessionId"), page.get("sessionId"));
        HashSet<Map<String, String>> once = new HashSet<>();
        for (Map<String, String> e : AppSession.trackedEvents("tracker2")) {
            assertTrue("posted twice: " + e, once.add(e));
        }
    }

    /** The tracker posts on its 15 s timer: time passes until such an event is posted, up to 20 s. */
    private static void postedWithin20s(Predicate<Map<String, String>> event) {
        for (int t = 0; t < 20000 && AppSession.trackedEvents("tracker2").stream().noneMatch(event); t += 100) {
            AppSession.pass(100);
        }
        assertTrue("not posted in 20 s", AppSession.trackedEvents("tracker2").stream().anyMatch(event));
    }
}
