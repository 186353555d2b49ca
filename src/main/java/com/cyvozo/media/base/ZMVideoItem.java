/*
 * Abstract base whose subclasses supply the SurfaceView that renders one video stream.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

/**
 * 一路视频的渲染项
 */
public abstract class ZMVideoItem {
    public abstract SurfaceView getVideoSurface();
}
