/*
 * Picks the media back end from the "channel" entry of the config map and builds it with the same
 * context and config. newInstance returns a ZMMediaProcessor for live streaming, and
 * newASRInstance returns a ZMMediaASRProcessor for speech evaluation. Both methods log an error
 * when the channel is null or empty, but neither throws.
 */
package com.cyvozo.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.media.agora.ZMMediaProcessByAgora;
import com.cyvozo.media.asr.chivox.ZMMediaASRProcessByChivox;
import com.cyvozo.media.base.ZMMediaProcessor;
import com.cyvozo.media.base.recorder.ZMMediaASRCallback;
import com.cyvozo.media.base.recorder.ZMMediaASRProcessor;
import com.cyvozo.media.talkcloud.ZMMediaProcessByTalkcloud;
import com.cyvozo.media.tencent.ZMMediaProcessByTencent;
import com.cyvozo.media.tencent_v2.ZMMediaProcessByTencentV2;
import com.cyvozo.media.zego.ZMMediaProcessByZego;
import com.cyvozo.media.zmrtc.ZMMediaProcessByZmrtc;

import java.util.HashMap;

class ZMMediaFactory {

    //直播SDK
    static ZMMediaProcessor newInstance(Context context, HashMap<String, String> config) {

        String channel = config.get("channel");

        if (TextUtils.isEmpty(channel)) {

            Log.e("zm_media", "your channel name is null, pls check it (use agora as default)");

        }

        // A switch on a null String would throw NullPointerException, so null becomes "" here.
        // Null, empty and any unmatched name, such as "tencent3", all reach the default branch and
        // get the Agora processor, and only null or empty is logged.
        switch (channel == null ? "" : channel) {

            case "agora":

                return new ZMMediaProcessByAgora(context, config);

            case "tencent1":

                return new ZMMediaProcessByTencent(context, config);

            case "talkcloud":

                return new ZMMediaProcessByTalkcloud(context, config);

            case "zmrtc":

                return new ZMMediaProcessByZmrtc(context, config);

            case "zego":

                return new ZMMediaProcessByZego(context, config);

            case "tencent2":

                return new ZMMediaProcessByTencentV2(context, config);

            default:

                return new ZMMediaProcessByAgora(context, config);
        }

    }



    //语音评测SDK
    static ZMMediaASRProcessor newASRInstance(Context context, HashMap<String, String> config, ZMMediaASRCallback callback) {

        String channel = config.get("channel");

        if (TextUtils.isEmpty(channel)) {

            Log.e("zm_media", "your asr channel name is null, pls check it (use chivox as default)");

        }

        // The channel value is used only for the warning above, so every call returns the Chivox
        // processor whatever channel is given.
        return new ZMMediaASRProcessByChivox(context, config, callback);

    }

}
