package com.cyvozo.media.base;

import android.view.SurfaceView;

/**
 * A user's video view as the processors hand it to the app.
 */
public interface ZMSurfaceView {

    String getUid();

    SurfaceView getSurfaceView();
}
