package org.tkwebrtc;

/**
 * Stand-in for the TalkCloud room SDK (com.talkcloud.room, with its WebRTC build org.tkwebrtc), a proprietary real-time audio/video SDK that is not served:
 * the shared OpenGL context of the renderers (there is none here).
 */
public class EglBase {

    /** The context handed to renderers. */
    public interface Context {
    }

    private final Context mContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return mContext;
    }

    /** Releases the context; there is nothing to free here. */
    public void release() {
    }
}
