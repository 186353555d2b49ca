package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for the Agora RTC SDK (io.agora.rtc), a proprietary real-time audio/video SDK that is not served:
 * where a user's video is drawn.
 */
public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view) {
        this(view, 1, 0);
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
