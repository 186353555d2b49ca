package com.zenvevio.chat.library;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zenvevio.chat.library.common.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A push message opens a page that is not up yet: the jump is posted sticky, the page receives it
 * when it registers, and removes it so the next page does not jump again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyJumpEventTest {

    static class JumpEvent {
        final String url;

        JumpEvent(String url) {
            this.url = url;
        }
    }

    public static class Page {
        final List<String> jumps = new ArrayList<>();

        @Subscribe(sticky = true)
        public void onJump(JumpEvent event) {
            jumps.add(event.url);
            EventBusHelper.removeStickEvent(JumpEvent.class);
        }
    }

    private final Page first = new Page();
    private final Page second = new Page();

    @After
    public void tearDown() {
        EventBusHelper.unregister(first);
        EventBusHelper.unregister(second);
    }

    @Test
    public void stickyJumpReachesThePageThatRegistersLaterOnce() {
        EventBusHelper.postSticky(new JumpEvent("exam/42"));

        EventBusHelper.register(first);
        EventBusHelper.register(first);
        EventBusHelper.register(second);
        EventBusHelper.post(new JumpEvent("exam/43"));

        assertEquals(2, first.jumps.size());
        assertEquals("exam/42", first.jumps.get(0));
        assertEquals("exam/43", first.jumps.get(1));
        assertEquals(1, second.jumps.size());
        assertEquals("exam/43", second.jumps.get(0));
    }
}
