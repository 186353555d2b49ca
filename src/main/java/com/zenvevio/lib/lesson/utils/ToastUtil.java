/*
 * Shows toasts on the main thread through one reused Toast. A new message replaces the text of the
 * current toast instead of stacking another one.
 */
package com.zenvevio.lib.lesson.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvevio.lib.lesson.ZMLessonHelper;

public class ToastUtil {

    private static volatile ToastUtil sToastUtil;
    private Toast mToast = null;

    /**
     * Bound to the main looper, so showToast may be called from any thread and the Toast is only
     * touched on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        if (sToastUtil == null) {
            synchronized (ToastUtil.class) {
                if (sToastUtil == null) {
                    sToastUtil = new ToastUtil();
                }
            }
        }

        return sToastUtil;
    }

    public void showToast(String tips) {
        showToast(tips, Toast.LENGTH_SHORT);
    }

    public void showToast(final String tips, final int duration) {
        // Empty or null text is ignored silently, and so is any call made before the lesson helper
        // has a context.
        if (TextUtils.isEmpty(tips) || (ZMLessonHelper.getInstance().getContext() == null)) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The Toast is created once, with the first message and duration. Later calls only
                // update its text and duration and show it again.
                if (mToast == null) {
                    mToast = Toast.makeText(ZMLessonHelper.getInstance().getContext(), tips, duration);
                    mToast.show();
                } else {
                    mToast.setText(tips);
                    mToast.setDuration(duration);
                    mToast.show();
                }
            }
        });
    }

}
