package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the SVGAPlayer library (com.opensource.svgaplayer), not served by the registry:
 * "decodes" an animation file from the app's assets or from a URL: when the file can be opened
 * the completion gets an entity for it, otherwise onError; both on the main thread.
 */
public class SVGAParser {

    /** Told when a file has been decoded, or could not be. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        boolean found;
        try (InputStream in = mContext.getAssets().open(name)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        deliver(found, callback);
    }

    /** Opens the URL on a worker thread. */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean found;
                try (InputStream in = url.openStream()) {
                    found = in.read() != -1;
                } catch (IOException e) {
                    found = false;
                }
                deliver(found, callback);
            }
        }, "svga-url").start();
    }

    private static void deliver(final boolean ok, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }
}
