package com.cyvozo.media.zmrtc;

import android.content.Context;

import com.cyvozo.media.agora.ZMMediaProcessByAgora;

import java.util.HashMap;

/**
 * Engine "zmrtc": the agora-compatible engine, with its own channel name (and so its own
 * remote timeouts in the status config).
 */
public class ZMMediaProcessByZmrtc extends ZMMediaProcessByAgora {

    public ZMMediaProcessByZmrtc(Context context, HashMap<String, String> channelInfo) {
        super("zmrtc", context, channelInfo);
    }
}
