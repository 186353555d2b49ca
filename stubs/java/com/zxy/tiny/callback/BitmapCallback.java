package com.zxy.tiny.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for the Tiny image compression library (com.zxy.tiny), not served by the registry:
 * receives the compressed bitmap, or the failure.
 */
public interface BitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, Throwable t);
}
