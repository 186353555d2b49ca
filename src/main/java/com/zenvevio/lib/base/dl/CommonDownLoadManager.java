/*
 * Singleton that builds download Params from a url, folder and file name, then runs one
 * LLSDownLoad per attempt. Each attempt wraps the caller's callback: ready, progress and pause
 * pass straight through, an error starts a new attempt while any remain, and completion reports
 * the full file path.
 */
package com.zenvevio.lib.base.dl;

import android.content.Context;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.LLSDownLoad;
import com.zaldetec.download.Params;

/**
 * Downloads single files (pictures, the app update, courseware shells) to a folder, trying again
 * after a failure until the given number of attempts is used up.
 */
public class CommonDownLoadManager {
    /**
     * volatile, so the double-checked lock in getInstance can't hand out a partly built instance.
     */
    private static volatile CommonDownLoadManager instance;

    public static CommonDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (CommonDownLoadManager.class) {
                if (instance == null) {
                    instance = new CommonDownLoadManager();
                }
            }
        }
        return instance;
    }

    public void start(Context context, final String url, final String dic, final String fileName, int attempts, final DownLoadCallBack callBack) {
        final Params params = new Params() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public String dic() {
                // dic is joined without a separator, so it must end with one; "/cache/pic/" plus
                // "a.png" gives "/cache/pic/a.png".
                return dic + fileName;
            }

            @Override
            public String parentDic() {
                return dic;
            }

            @Override
            public String fileName() {
                return fileName;
            }

            @Override
            public String id() {
                return url;
            }
        };
        // A zero or negative attempt count still makes one try.
        attempt(params, Math.max(1, attempts), callBack);
    }

    private void attempt(final Params params, final int attemptsLeft, final DownLoadCallBack callBack) {
        // Each attempt builds a fresh LLSDownLoad over the same Params rather than reusing the
        // failed one.
        final LLSDownLoad downLoad = new LLSDownLoad();
        downLoad.init(params, null);
        downLoad.addCallBack(new DownLoadCallBack<Object>() {
            @Override
            public void ready(Object info, Params p, String message) {
                if (callBack != null) {
                    callBack.ready(info, p, message);
                }
            }

            @Override
            public void onProgress(Object info, float progress, String currentSize, String totalSize, String speed) {
                if (callBack != null) {
                    callBack.onProgress(info, progress, currentSize, totalSize, speed);
                }
            }

            @Override
            public void onPause(Object info, String message) {
                if (callBack != null) {
                    callBack.onPause(info, message);
                }
            }

            @Override
            public void onError(Object info, Throwable e, String message) {
                // Intermediate errors never reach callBack. With attempts 3, two failures retry
                // silently and only the third calls onError, while ready and progress are
                // forwarded on every attempt.
                if (attemptsLeft > 1) {
                    attempt(params, attemptsLeft - 1, callBack);
                } else if (callBack != null) {
                    callBack.onError(info, e, message);
                }
            }

            @Override
            public void onCompleted(Object info, String message) {
                if (callBack != null) {
                    // Passes params.dic(), the full saved path, in place of the library's message.
                    callBack.onCompleted(info, params.dic());
                }
            }
        });
        downLoad.start();
    }
}
