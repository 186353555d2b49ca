/*
 * Holds one peer's video state for talkcloud: a renderer returned as the video surface, its parent
 * layout, a peer id, and video and audio play flags that start true.
 */
package com.cyvozo.media.talkcloud;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.cyvozo.media.base.ZMVideoItem;

import org.tkwebrtc.SurfaceViewRenderer;

class VideoItem extends ZMVideoItem {

    @Override
    public SurfaceView getVideoSurface() {
        return videoSurface;
    }

    FrameLayout parentLayout;
    SurfaceViewRenderer videoSurface;
    String peerid;
    boolean isPlayVideo;
    boolean isPlayAudio;

    VideoItem(){
        isPlayVideo = true;
        isPlayAudio = true;
    }
}
