/*
 * Wraps a request body so each chunk written is counted and reported on the main thread.
 */
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for the CoreProgress library (io.github.lizhangqu.coreprogress), not served by the
 * registry: wraps an OkHttp RequestBody so that the bytes written while it is sent are reported
 * to a ProgressUIListener on the main thread.
 */
public final class ProgressHelper {

    private ProgressHelper() {
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long start = SystemClock.elapsedRealtime();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long done = written;
                        final long elapsed = Math.max(SystemClock.elapsedRealtime() - start, 1);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                float percent = total > 0 ? done / (float) total : 0f;
                                // Only onUIProgressChanged is called in this stub; the library
                                // also calls onUIProgressStart and onUIProgressFinish around the
                                // upload.
                                listener.onUIProgressChanged(done, total, percent, done / (float) elapsed);
                            }
                        });
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
