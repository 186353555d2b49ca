/*
 * Listener for PptLoadEngine whose callbacks all return false, so the engine compresses and
 * displays every loaded bitmap itself.
 */
package com.zenvevio.lib.lesson.ppt;

import android.graphics.drawable.Drawable;

public class SimplePptFlowListener implements PptLoadEngine.PPTFlowListener {
    @Override
    public boolean onReady(Drawable resource, String lastImageUrl) {
        return false;
    }

    @Override
    public boolean onSuccess(Drawable resource) {
        return false;
    }

    @Override
    public boolean onFailed(Exception e, String lastImageUrl, int retryCount) {
        return false;
    }
}
