package com.tencent.trtc;

import java.util.ArrayList;

/**
 * Stand-in for the Tencent TRTC SDK (com.tencent.trtc / com.tencent.rtmp / com.tencent.av), a proprietary real-time audio/video SDK that is not served:
 * call statistics, for the local streams and for each remote user.
 */
public class TRTCStatistics {

    /** A local stream's statistics. */
    public static class TRTCLocalStatistics {
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioBitrate;
    }

    /** A remote user's statistics. */
    public static class TRTCRemoteStatistics {
        public String userId;
        public int frameRate;
        public int videoBitrate;
        public int audioBitrate;
    }

    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();
}
