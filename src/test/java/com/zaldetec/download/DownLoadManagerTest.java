package com.zaldetec.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A queued item is fetched from its URL into its folder, with progress on the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownLoadManagerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** One item: its id, with the states the manager's hooks give it. */
    static class Item {
        final String id;
        final List<String> states = new ArrayList<>();
        final List<Float> progress = new ArrayList<>();

        Item(String id) {
            this.id = id;
        }
    }

    static class ItemManager extends DownLoadManager<Item> {
        final String dir;

        ItemManager(String dir) {
            this.dir = dir;
        }

        @Override
        public Params.Fractory[] fractories() {
            return new Params.Fractory[]{new Params.Fractory<URLParam>() {
                @Override
                public int type() {
                    return 1;
                }

                @Override
                public URLParam get(DownLoadEngine engine) {
                    return new URLParam(engine.url, engine.rootDic + engine.id + "/", "file.bin", engine.id);
                }
            }};
        }

        @Override
        protected DownLoadEngine.Builder initDownLoadEngine(Item info, String url, List lists, String id, int type) {
            return new DownLoadEngine.Builder().url(url).setId(id).setType(type).rootDic(dir);
        }

        @Override
        public void update(Item info) {
        }

        @Override
        public String[] ready(Item info, Params params) {
            info.states.add("ready");
            return new String[]{"waiting", info.id};
        }

        @Override
        public String[] onProgress(Item info, float progress, String rateTxt) {
            info.progress.add(progress);
            return new String[]{null, info.id};
        }

        @Override
        public String[] onError(Item info, Throwable throwable) {
            info.states.add("error");
            return new String[]{"failed", info.id};
        }

        @Override
        public String[] onCompleted(Item info, String path) {
            info.states.add("completed");
            return new String[]{"done", info.id};
        }

        @Override
        public String[] onPause(Item info) {
            info.states.add("paused");
            return new String[]{"paused", info.id};
        }
    }

    @Test
    public void fetchesTheUrlToTheItemFolderWithProgress() throws Exception {
        byte[] content = new byte[640 * 1024];
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A plain file server: whole file, or the asked byte range.
        server.createContext("/lesson/file.bin", exchange -> {
            int from = 0;
            int to = content.length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null) {
                String[] bounds = range.substring("bytes=".length()).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) to = Math.min(to, Integer.parseInt(bounds[1]));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            }
            exchange.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i <= to; i += 64 * 1024) {
                    out.write(content, i, Math.min(64 * 1024, to + 1 - i));
                    out.flush();
                    sleep(100);
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        String dir = app.getFilesDir().getAbsolutePath() + "/dl/";
        // The device disk: Robolectric reports no free space unless told.
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        ItemManager manager = new ItemManager(dir);
        Item item = new Item("lesson1");

        manager.start("http://127.0.0.1:" + server.getAddress().getPort() + "/lesson/file.bin", null,
                item.id, 1, System.currentTimeMillis(), item, true, null);
        for (int i = 0; i < 300 && !item.states.contains("completed") && !item.states.contains("error"); i++) {
            // The download threads read the (paused) Robolectric clock: let it run with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertEquals("ready", item.states.get(0));
        assertEquals("completed", item.states.get(item.states.size() - 1));
        assertTrue("no progress reported", item.progress.size() > 0);
        float last = item.progress.get(item.progress.size() - 1);
        assertTrue("progress " + last, last > 0f && last <= 1f);
        assertArrayEquals(content, Files.readAllBytes(new File(dir + "lesson1/file.bin").toPath()));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
