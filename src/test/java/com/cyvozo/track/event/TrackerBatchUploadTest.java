/*
 * Drives a logged-in session through AppSession and checks the v1 tracker's uploads as
 * AppSession.trackedEvents("tracker") reads them back. The login event and the main page's time
 * event must carry the user and one shared session id, and no event may appear twice. The second
 * test leaves and returns quickly, and expects both page events in one session.
 */
package com.cyvozo.track.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;


/**
 * Tracker v1 as the app's Application sets it up: the events of a run reach the tracker
 * stand-in in batches (tracker/recordBatch), each stamped with the logged-in user and the session
 * of the visit, and each once: a sent event leaves the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
public class TrackerBatchUploadTest {

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void theLoggedInUsersEventsAndPageTimeReachTheTrackerOnce() {
        MainActivity main = AppSession.loggedInMain();
        String user = UserHelper.getUserId();
        Predicate<Map<String, String>> loginSuccess = e -> "login_success".equals(e.get("eventId"));
        // Matches a page-time event: trackType "3" with the main activity's local class name as
        // pageId.
        Predicate<Map<String, String>> mainPage = e -> "3".equals(e.get("trackType")) && main.getLocalClassName().equals(e.get("pageId"));
        // waitFor fails the test with "timed out" after 10 s of drawing frames and passing time.
        AppSession.waitFor(main, () -> AppSession.trackedEvents("tracker").stream().anyMatch(loginSuccess));
        // the user leaves the app: the main page's time is queued and goes out with a later batch
        AppSession.pressHome(main);
        AppSession.waitFor(main, () -> AppSession.trackedEvents("tracker").stream().anyMatch(mainPage));

        // get() cannot fail here, because the waits above have already seen both events.
        Map<String, String> login = AppSession.trackedEvents("tracker").stream().filter(loginSuccess).findFirst().get();
        assertEquals(user, login.get("userId"));
        assertEquals("student_apad", login.get("nameSpace"));
        Map<String, String> page = AppSession.trackedEvents("tracker").stream().filter(mainPage).findFirst().get();
        assertEquals(user, page.get("userId"));
        // one visit, one session
        assertEquals(login.get("sessionId"), page.get("sessionId"));
        // Duplicates are judged by Map equality: two events with every field equal count as sent
        // twice.
        HashSet<Map<String, String>> once = new HashSet<>();
        for (Map<String, String> e : AppSession.trackedEvents("tracker")) {
            // Every uploaded event, not just these two, needs a session id other than "0".
            assertTrue("no session: " + e, e.get("sessionId") != null && !"0".equals(e.get("sessionId")));
            assertTrue("sent twice: " + e, once.add(e));
        }
    }

    @Test
    public void aReturnAfterAShortAbsenceKeepsTheSession() {
        MainActivity main = AppSession.loggedInMain();
        Predicate<Map<String, String>> mainPage = e -> "3".equals(e.get("trackType")) && main.getLocalClassName().equals(e.get("pageId"));
        AppSession.pressHome(main);
        // Reads the activity's own ActivityController from its shadow, so the same instance is
        // brought back.
        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(main), "controller");
        // Restarting straight away keeps the absence to the 100 ms that pressHome passes.
        controller.restart().resume();
        AppSession.pressHome(main);
        // Waits until exactly two page-time events have arrived, one for each leave.
        AppSession.waitFor(main, () -> AppSession.trackedEvents("tracker").stream().filter(mainPage).count() == 2);

        List<Map<String, String>> pages = AppSession.trackedEvents("tracker").stream().filter(mainPage).collect(Collectors.toList());
        assertEquals(pages.get(0).get("sessionId"), pages.get(1).get("sessionId"));
    }
}
