package org.tkwebrtc;

/**
 * Stand-in for the TalkCloud room SDK (com.talkcloud.room, with its WebRTC build org.tkwebrtc), a proprietary real-time audio/video SDK that is not served:
 * renderer types.
 */
public class RendererCommon {

    /** How a frame is scaled into the view. */
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    /** Told about a renderer's frames. */
    public interface RendererEvents {
    }
}
