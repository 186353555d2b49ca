/*
 * Builds the parameter map for the request that checks whether a user may join a lesson. It
 * combines values from the caller with a login timestamp and facts about the device. The map is
 * raw, so strings, an int, a boolean and the RAM value sit together in it.
 */
package com.zenvevio.chat.apad.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenvevio.chat.library.utils.DeviceUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpParamUtils {

    /**
     * 检查用户是否能上课 http 请求参数
     */
    public static Map checkUserLessonMap(String lessonUid,int type,String token,String mobile,
                                         String appVersion,String lessonType,Context context,boolean isTest) {
        Map map = new HashMap();
        // The timestamp is taken when the map is built and is sent as a decimal string.
        String loginTime = ""+ TimeUtils.getCurrentTimeInLong();

        map.put("lessonUID", lessonUid);
        map.put("type", type);
        map.put("mobile",mobile);
        map.put("logintime",loginTime);
        map.put("channel_num",appVersion);

        map.put("is_pad",DeviceUtils.isPad(context));
        // The model and brand keys are left out entirely when the platform reports them as empty,
        // rather than being sent blank.
        if (!TextUtils.isEmpty(Build.MODEL)){
            map.put("deviceInfo",Build.MODEL);
        }
        if (!TextUtils.isEmpty(Build.BRAND)) {
            map.put("brand",Build.BRAND);
        }
        map.put("ram",DeviceUtils.getRamMemory(context));
        map.put("deviceVersion",DeviceUtils.getOSVersion());
        map.put("lessonType",lessonType);
        return map;
    }
}
