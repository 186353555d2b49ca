package com.cyvozo.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/**
 * Joining a room through the engine facade with no engine named, configured as the app configures
 * it (server env "prd") from the stand-in's config: the default (agora) processor joins and the
 * callback hears of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZMMediaEngineJoinTest {

    @BeforeClass
    public static void startServers() {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServers() {
        StandInServer.stop();
    }

    @Test
    public void defaultEngineJoinsTheRoomAndReportsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean joined = new AtomicBoolean();
        // As the app starts: the tracker first, then the media engine.
        ZMTrackerConfig.getInstance().init(app, "120", "test", ZMTrackAgent.SERVER_FAT);
        ZMMediaEngine engine = ZMMediaEngine.getInstance()
                .setSupportEngine(new String[]{"agora"})
                .setServerEnv("prd")
                .init(app);
        // the remote config arrives (the stand-in's join_room_time is 15, the default 10)
        for (int i = 0; i < 50 && ZMMediaConfigStore.getInstance().getConfig().agora.joinRoomTime != 15; i++) {
            Thread.sleep(100);
        }
        assertEquals(15, ZMMediaConfigStore.getInstance().getConfig().agora.joinRoomTime);

        // No engine named: the factory falls back to agora.
        ZMMediaChannel channel = new ZMMediaChannel()
                .setChannelName("")
                .setRoomId("room-1")
                .setLessonUid("lesson-1")
                .setUid("10001")
                .setMobile("13800000001")
                .setBU("1v1")
                .setBusinessType("1v1");
        engine.initChannel(app, channel)
                .setCallback(new DefaultZMMediaCallback() {
                    @Override
                    public void onRoomJoined() {
                        joined.set(true);
                    }
                })
                .setUpAndJoinRoom();

        // The join is debounced by one second, then runs on the main thread.
        for (int i = 0; i < 50 && !joined.get(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue("onRoomJoined not called", joined.get());
        assertEquals("agora", engine.getChannel());
    }
}
