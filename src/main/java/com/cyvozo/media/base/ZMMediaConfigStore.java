/*
 * Singleton holding the status-reporting config. It starts from a built-in JSON default parsed
 * with Gson and is replaced only when updateConfig's request succeeds. getConfig returns whatever
 * object is current, so readers see the defaults until a remote result arrives, and keep them if
 * the request fails. The switch is a single volatile reference assignment made after merging, so
 * readers get either the old object or the fully merged new one.
 */
package com.cyvozo.media.base;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;
import com.cyvozo.media.net.ZMMediaConfigListener;
import com.cyvozo.media.net.ZMMediaStatusConfigHelper;
import com.cyvozo.media.net.ZMNetConst;

import standin.http.StandInHost;

/**
 * 音视频状态上报配置：内置默认值，init 时从服务器取远程配置覆盖
 */
public class ZMMediaConfigStore {

    /**
     * Thresholds shared by all four engine sections. QUALITY adds CPU and network keys and is
     * appended only to the first two sections.
     */
    private static final String SECTION = "\"join_room_time\":10,\"local_video_time\":10,\"local_audio_time\":10,"
            + "\"remote_video_time\":10,\"remote_audio_time\":10,\"bad_local_video_value\":5,\"bad_local_video_count\":3,"
            + "\"normal_local_video_count\":3,\"bad_remote_video_value\":5,\"bad_remote_video_count\":3,"
            + "\"normal_remote_video_count\":3";
    private static final String QUALITY = ",\"bad_cpu_value\":90,\"bad_cpu_count\":3,\"normal_cpu_count\":3,"
            + "\"bad_network_value\":4,\"bad_network_count\":3,\"normal_network_count\":3";
    /**
     * SECTION starts without a comma and QUALITY starts with one, so SECTION alone or SECTION +
     * QUALITY both form a valid object body.
     */
    private static final String DEFAULT_CONFIG = "{\"version\":\"" + ZMNetConst.VERSION_NAME + "\","
            + "\"min_sendevent_interval\":5,"
            + "\"agora\":{" + SECTION + QUALITY + "},\"zmrtc\":{" + SECTION + QUALITY + "},"
            + "\"zego\":{" + SECTION + "},\"tencentv2\":{" + SECTION + "}}";

    private static volatile ZMMediaConfigStore instance;

    private final Gson gson = new Gson();
    /**
     * Volatile so the callback's assignment is visible to any thread calling getConfig. It is
     * initialised eagerly, so it is never null.
     */
    private volatile ZMMediaStatusConfig config = defaultConfig();

    private ZMMediaConfigStore() {
    }

    public static ZMMediaConfigStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaConfigStore.class) {
                if (instance == null) {
                    instance = new ZMMediaConfigStore();
                }
            }
        }
        return instance;
    }

    private ZMMediaStatusConfig defaultConfig() {
        return gson.fromJson(DEFAULT_CONFIG, ZMMediaStatusConfig.class);
    }

    public ZMMediaStatusConfig getConfig() {
        return config;
    }

    /**
     * 按服务器环境（fat、uat、prd）拉取远程配置；非法或缺少的配置项取默认值
     */
    public void updateConfig(String serverEnv, Context context) {
        // Any env other than the fat and uat constants, including null, falls through to the
        // production host.
        String host;
        if (ZMNetConst.ZMNET_SERVER_FAT.equals(serverEnv)) {
            host = ZMNetConst.SERVER_URL_FAT;
        } else if (ZMNetConst.ZMNET_SERVER_UAT.equals(serverEnv)) {
            host = ZMNetConst.SERVER_URL_UAT;
        } else {
            host = ZMNetConst.SERVER_URL_PRO;
        }
        new ZMMediaStatusConfigHelper().config(StandInHost.url(host), ZMNetConst.VERSION_NAME, new ZMMediaConfigListener() {
            @Override
            public void onSuccess(String result) {
                // A null parse result leaves the current config untouched.
                ZMMediaStatusConfig remote = gson.fromJson(result, ZMMediaStatusConfig.class);
                if (remote == null) {
                    return;
                }
                // A freshly parsed default object supplies the fallbacks, so the sections copied
                // into remote are not shared with the initial config.
                ZMMediaStatusConfig defaults = defaultConfig();
                ZMMediaStatusConfig.checkRemoteValue(defaults, remote);
                // a section or version the remote config leaves out keeps its default
                if (remote.version == null) {
                    remote.version = defaults.version;
                }
                if (remote.agora == null) {
                    remote.agora = defaults.agora;
                }
                if (remote.zmrtc == null) {
                    remote.zmrtc = defaults.zmrtc;
                }
                if (remote.zego == null) {
                    remote.zego = defaults.zego;
                }
                if (remote.tencentv2 == null) {
                    remote.tencentv2 = defaults.tencentv2;
                }
                // Assigned only after every missing section has been filled, so getConfig never
                // returns a partly merged object.
                config = remote;
                Dog.i("media config updated " + remote.toLogString());
            }

            @Override
            public void onFailure(String error) {
                Dog.e("media config keeps defaults: " + error);
            }
        });
    }
}
