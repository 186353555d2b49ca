/*
 * Builds the device and client description that is sent to the signalling socket and used as a
 * user-agent string. sendDeviceInfoOneToOne emits the JSON from UploadDevice on the "send device"
 * event. UploadDevice fills fixed "Default" audio and video device lists, copies lesson fields out
 * of the caller's map, and embeds the text from getUserAgent(Map, String). getUserAgent(Activity)
 * collects screen, grade and WebView details into a suffix, puts channel and version entries into
 * a small map, and hands both to that same overload. getRemory supplies the free external storage
 * figure in gigabytes, cut to one decimal.
 */
package com.zenvevio.chat.apad.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.DeviceUtils;
import com.zenvevio.chat.library.utils.FileSizeUtil;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.lesson.web.WebViewPool;
import com.zenvevio.lib.lesson.whiteBoard.SendDataToSocketManager;
import com.zenvevio.lib.signal.socketevents.SocketToos;

import io.socket.client.Ack;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAgentUtils {
    /**
     * When SocketToos.getSocket() returns null the info is dropped, not queued. The
     * acknowledgement callback only logs.
     */
    public static void sendDeviceInfoOneToOne(Map mSyncDeviceInfoMap, String pingTime, String network) {
        if (SocketToos.getSocket() != null) {
            SocketToos.getSocket().emit("send device", UploadDevice(mSyncDeviceInfoMap, pingTime, network), new Ack() {
                @Override
                public void call(Object... objects) {
                    Log.e(SendDataToSocketManager.class.getSimpleName(), "sendDeviceInfoOneToOne  success");
                }
            });
        }
    }

    /**
     * The result starts with a space and ends with "Set:agora" followed directly by the ua suffix,
     * because ua is passed into the network parameter of the Map overload.
     */
    public static String getUserAgent(Activity context) {

        String ua = "";
        String isPad = DeviceUtils.isPad(context) ? "Yes" : "No";
        String screen_size = ScreenUtils.getScreenSize(context);
        String resolution = ScreenUtils.getResolution(context);
        // isPad:No;screen:5英寸;pixel:1920x1080;
        ua += ";isPad:" + isPad + ";screen:" + screen_size + "英寸;pixel:" + resolution;

        UserInfoSp userInfo = UserHelper.getUserInfo();
        // The grade segment is added only when a stored user exists. Without one, the suffix goes
        // straight from the pixel field to the WebView info.
        if (userInfo != null) {
            // 年级直接拼在字段后面
            ua += ";年级:" + userInfo.getGrade() + "_1";
        }

        ua += ";" + WebViewPool.getInstance().getWebViewInfo();

        // For example, version name 3.2.0 gives "Apad_HD:3.2.0_s".
        String clientVersion = "Apad_HD:" + AppUtils.getVersionName(context) + "_s";
        // These three keys are the ones the Map overload reads. Any key it reads that is absent is
        // appended by StringBuilder as the text "null".
        Map<String, String> header = new ArrayMap<>();
        header.put("umengchannel", ChannelHelper.getChannel(context));
        header.put("clientVersion", clientVersion);
        header.put("channel", "agora");

        StringBuilder userAgent = getUserAgent(header, ua);

        return userAgent.toString();
    }

    /**
     * Reads the keys name, lessondur, lessonType and muteType, plus the three that getUserAgent
     * reads. Each JSON block sits in its own try, so a failure in the audio part still lets the
     * video and top-level parts be built. The method never throws JSONException and returns
     * whatever was filled in.
     */
    public static JSONObject UploadDevice(Map mSyncDeviceInfoMap, String pingTime, String network) {
        JSONObject deviceInfo = new JSONObject();
        JSONObject voice = new JSONObject();
        JSONArray devicesV = new JSONArray();
        JSONObject deviceV = new JSONObject();
        JSONObject deviceV1 = new JSONObject();
        JSONObject video = new JSONObject();
        JSONArray devicesA = new JSONArray();
        JSONObject deviceA = new JSONObject();

        try {
            //音频设备
            deviceV.put("name", "Default");
            deviceV.put("id", "");
            deviceV1.put("name", "Default");
            deviceV1.put("id", "");
            devicesV.put(deviceV);
            devicesV.put(deviceV1);
            // The current id and name stay empty, while the device list holds two identical
            // Default entries.
            voice.put("currentid", "");
            voice.put("devices", devicesV);
            voice.put("currentname", "");
            voice.put("volume", "112");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            //视频设备
            deviceA.put("name", "Default");
            deviceA.put("id", "");
            devicesA.put(deviceA);
            video.put("currentid", "");
            video.put("devices", devicesA);
            video.put("currentname", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            deviceInfo.put("voice", voice);
            deviceInfo.put("video", video);
            deviceInfo.put("pingtime", pingTime);
            deviceInfo.put("name", mSyncDeviceInfoMap.get("name"));
            deviceInfo.put("qq", "");
            // Examples: "45" gives min 45. A missing key becomes "null", which is not all digits,
            // so min is 0. An empty string passes isDigitsOnly, but parseInt then throws and the
            // catch sets 0. A digit string too large for int also lands in the catch and gives 0.
            if (TextUtils.isDigitsOnly(mSyncDeviceInfoMap.get("lessondur") + "")) {
                try {
                    deviceInfo.put("min", Integer.parseInt(mSyncDeviceInfoMap.get("lessondur") + ""));
                } catch (NumberFormatException e) {
                    deviceInfo.put("min", 0);
                }
            } else {
                deviceInfo.put("min", 0);
            }
            JSONObject bak = new JSONObject();
            bak.put("lessonType", mSyncDeviceInfoMap.get("lessonType"));
            deviceInfo.put("bak", bak);
            deviceInfo.put("weixin", "");
            // The network argument is appended right after the channel value, with no separator.
            deviceInfo.put("userAgent", getUserAgent(mSyncDeviceInfoMap, network).toString());
            // isok is false only when muteType's text is exactly "mute". A missing key gives
            // "null" and counts as true.
            if (!"mute".equals(mSyncDeviceInfoMap.get("muteType") + "")) {
                deviceInfo.put("isok", true);
            } else {
                deviceInfo.put("isok", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    /**
     * Fields are joined with ";" in a fixed order: client version with channel, Android release
     * with SDK level, media SDK version, brand with model and CPU ABI, RAM in megabytes, free
     * storage in gigabytes, then Set: with channel and network.
     */
    public static StringBuilder getUserAgent(Map mSyncDeviceInfoMap, String network) {
        StringBuilder userAgent = new StringBuilder();
        // On API 21 and later, the first supported ABI is used, which is the device's preferred
        // one. Older devices fall back to CPU_ABI.
        String cpuAbi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        userAgent.append(" ")
                .append(mSyncDeviceInfoMap.get("clientVersion")).append("(").append(mSyncDeviceInfoMap.get("umengchannel")).append(")").append(";")
                .append("ad").append(Build.VERSION.RELEASE).append("(").append(Build.VERSION.SDK_INT).append(")").append(";")
                .append("mSDK").append(ZMMediaEngine.getInstance().getSDKVersion()).append(";")
                .append(Build.BRAND).append("(").append(Build.MODEL).append(")").append(";cpu:").append(cpuAbi).append(";")
                .append("ram:").append(DeviceUtils.getRamMemory(BaseApplication.getInstance().getApplicationContext())).append("M;")
                .append("MFree:").append(getRemory()).append("G").append(";")
                .append("Set:").append(mSyncDeviceInfoMap.get("channel")).append(network);
        return userAgent;
    }

    /**
     * Converts bytes to gigabytes as a float, then cuts the text one digit after the last dot
     * without rounding. For example, 12.987 gives "12.9".
     */
    static String getRemory() {
        String remory = FileSizeUtil.getAvailableExternalMemorySize() / (1024.0f * 1024.0f * 1024.0f) + "";
        if (remory.lastIndexOf(".") != -1) {
            return remory.substring(0, remory.lastIndexOf(".") + 2);
        } else {
            return remory;
        }
    }

}
