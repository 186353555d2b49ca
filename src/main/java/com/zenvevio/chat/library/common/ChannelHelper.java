/*
 * Resolves the build's channel name from the PackerNg channel, falling back to the manifest
 * meta-data "UMENG_CHANNEL" when that is null or empty.
 */
package com.zenvevio.chat.library.common;

import android.content.Context;
import android.text.TextUtils;

import com.mcxiaoke.packer.helper.PackerNg;
import com.zenvevio.chat.library.utils.AppUtils;

public class ChannelHelper {

    public static String getChannel(Context context) {
        String channel = PackerNg.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        }
        return channel;
    }
}
