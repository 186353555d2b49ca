package com.cyvozo.media.tencent;

import android.content.Context;

import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.tencent_v2.ZMMediaProcessByTencentV2;

import java.util.HashMap;

/**
 * Engine "tencent1": joins through TRTC like tencent2; when the lesson starts (pushStream) the
 * stream it publishes is reported as pushed, so the server can start recording it.
 */
public class ZMMediaProcessByTencent extends ZMMediaProcessByTencentV2 {

    public ZMMediaProcessByTencent(Context context, HashMap<String, String> channelInfo) {
        super("tencent1", context, channelInfo);
    }

    @Override
    public void pushStream() {
        onStateChange(ZMMediaCoreEvent.START_PUSH_STREAM_SUCCESS);
        if (callback != null) {
            callback.onPushStreamSuccess(System.currentTimeMillis());
        }
    }
}
