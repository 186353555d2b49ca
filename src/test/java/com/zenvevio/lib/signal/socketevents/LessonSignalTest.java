package com.zenvevio.lib.signal.socketevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.collection.ArrayMap;

import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;

import io.socket.client.Socket;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/**
 * The lesson socket joins its room on the signalling stand-in, and a teacher event sent into that
 * room reaches the lesson's event handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LessonSignalTest {

    @After
    public void stop() {
        SocketToos.close();
        StandInServer.stop();
    }

    @Test
    public void teacherSharedAudioReachesTheLesson() throws Exception {
        String base = StandInServer.start(0);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("name", "小明");
        params.put("mobile", "13800000001");
        params.put("token", "t");
        params.put("lessonUid", "L9001");
        params.put("lessonType", "1");
        params.put("role", "student");
        params.put("lastIndex", "0");
        params.put("MessageIndex", "0");
        params.put("clientVersion", "1");
        params.put("channel", "agora");
        params.put("userid", "10001");

        final AtomicReference<VoiceFileBean> shown = new AtomicReference<>();
        final CountDownLatch heard = new CountDownLatch(1);
        final BaseLessonEvents lesson = new BaseLessonEvents() {
            @Override
            protected void onShowVoiceFile(VoiceFileBean voiceFile) {
                shown.set(voiceFile);
                heard.countDown();
            }
        };
        final CountDownLatch connected = new CountDownLatch(1);
        SocketToos.init(params, StandInServer.get().signal().url(), new SocketToos.OnSocketFlowListener() {
            @Override
            public void reday(Socket socket) {
                lesson.init(1);
                SocketToos.on(Socket.EVENT_CONNECT, args -> connected.countDown());
                SocketToos.connect();
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        assertTrue("socket connected", connected.await(15, TimeUnit.SECONDS));

        HttpURLConnection teacher = (HttpURLConnection) new URL(base + "/standin/teacher?room=L9001&event=showvoicefile").openConnection();
        teacher.setRequestMethod("POST");
        teacher.setDoOutput(true);
        try (OutputStream out = teacher.getOutputStream()) {
            out.write("\"http://127.0.0.1/files/lesson/L9001/song.mp3\"".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, teacher.getResponseCode());

        assertTrue("teacher event heard", heard.await(15, TimeUnit.SECONDS));
        assertEquals("upload", shown.get().getType());
        assertEquals("http://127.0.0.1/files/lesson/L9001/song.mp3", shown.get().getFullUrl());
    }
}
