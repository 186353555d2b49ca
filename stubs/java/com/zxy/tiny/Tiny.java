package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.BitmapCallback;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Tiny image compression library (com.zxy.tiny), not served by the registry:
 * compresses a bitmap through android.graphics (re-encoded as JPEG at the options' quality,
 * decoded again with the options' bitmap config) on a worker thread and hands the result to the
 * callback on the main thread.
 */
public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    /** How a bitmap is compressed. */
    public static class BitmapCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public int quality = 76;
    }

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BitmapSource source(Bitmap bitmap) {
        return new BitmapSource(bitmap);
    }

    /** The image to compress. */
    public static class BitmapSource {
        private final Bitmap mSource;

        BitmapSource(Bitmap source) {
            mSource = source;
        }

        public BitmapCompressJob asBitmap() {
            return new BitmapCompressJob(mSource);
        }
    }

    /** A compression of one bitmap into a bitmap. */
    public static class BitmapCompressJob {
        private final Bitmap mSource;
        private BitmapCompressOptions mOptions = new BitmapCompressOptions();

        BitmapCompressJob(Bitmap source) {
            mSource = source;
        }

        public BitmapCompressJob withOptions(BitmapCompressOptions options) {
            if (options != null) {
                mOptions = options;
            }
            return this;
        }

        public void compress(final BitmapCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap result = null;
                    Throwable error = null;
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        if (!mSource.compress(Bitmap.CompressFormat.JPEG, mOptions.quality, out)) {
                            throw new IllegalStateException("bitmap could not be compressed");
                        }
                        byte[] bytes = out.toByteArray();
                        BitmapFactory.Options decode = new BitmapFactory.Options();
                        decode.inPreferredConfig = mOptions.config;
                        result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
                        if (result == null) {
                            throw new IllegalStateException("compressed bitmap could not be decoded");
                        }
                    } catch (Throwable t) {
                        error = t;
                    }
                    final Bitmap bitmap = result;
                    final Throwable t = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, bitmap, t);
                        }
                    });
                }
            }, "tiny-compress").start();
        }
    }
}
