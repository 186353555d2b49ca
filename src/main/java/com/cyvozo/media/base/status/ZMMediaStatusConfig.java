/*
 * Holds the media status reporting settings: a minimum send interval plus one threshold section
 * for each of four RTC SDKs (agora, zmrtc, zego, tencentv2), with snake_case JSON keys mapped
 * through Gson's @SerializedName. A built-in default config and a downloaded remote config share
 * this shape. checkRemoteValue repairs the remote one in place by replacing each out-of-range
 * field with the matching default field. The copySelfToOther overloads go the other way, laying a
 * section's in-range values over another section and keeping the target's own value wherever the
 * source is out of range. Both paths use the same validity range for each field, so a value one
 * accepts the other accepts too. The toLogString methods flatten the version and numeric settings
 * into one abbreviated line for logging.
 */
package com.cyvozo.media.base.status;

import com.google.gson.annotations.SerializedName;

/**
 * 音视频状态信息上报配置信息。包含默认值和远程配置的值。
 */
public class ZMMediaStatusConfig {
    /**
     * 配置文件版本。
     */
    public String version;

    /**
     * 发送事件之间的最小时间间隔。
     */
    @SerializedName("min_sendevent_interval")
    public int minSendEventInterval;

    /**
     * Agora SDK组件配置信息。
     */
    public AgoraConfig agora;

    /**
     * ZMRTC SDK组件配置信息。
     */
    public ZMrtcConfig zmrtc;

    /**
     * Zego SDK组件配置信息。
     */
    public ZegoConfig zego;

    /**
     * Tencent V2 SDK组件配置信息。
     */
    public Tencentv2Config tencentv2;

    /**
     * The empty constructor leaves the top-level fields at Java defaults: version and the four
     * sections null, and minSendEventInterval 0. Since 0 fails the positive test in
     * checkRemoteValue, a key missing from the remote JSON ends up holding the default value once
     * that check has run.
     */
    public ZMMediaStatusConfig() {
        // empty
    }

    /**
     * Per-SDK thresholds in three groups: five *Time values; value, bad-count and normal-count
     * triples for CPU, network, local video and remote video; and nothing else. checkRemoteValue
     * and copySelfToOther accept an int here only if it is positive, and badCpuValue must also be
     * at most 100.
     */
    static public class AgoraConfig {
        /**
         * 加入房间阈值。
         */
        @SerializedName("join_room_time")
        public int joinRoomTime;

        /**
         * 本地视频阈值。
         */
        @SerializedName("local_video_time")
        public int localVideoTime;

        /**
         * 本地音频阈值。
         */
        @SerializedName("local_audio_time")
        public int localAudioTime;

        /**
         * 远端视频阈值。
         */
        @SerializedName("remote_video_time")
        public int remoteVideoTime;

        /**
         * 远端音频阈值。
         */
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;

        /**
         * CPU负载百分比阈值(1..100)，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_cpu_value")
        public int badCpuValue;

        /**
         * CPU负载糟糕状态连续次数。
         */
        @SerializedName("bad_cpu_count")
        public int badCpuCount;

        /**
         * CPU负载的正常状态的连续次数。
         */
        @SerializedName("normal_cpu_count")
        public int normalCpuCount;

        /**
         * 网络状态阈值，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_network_value")
        public int badNetworkValue;

        /**
         * 网络状态糟糕状态连续次数。
         */
        @SerializedName("bad_network_count")
        public int badNetworkCount;

        /**
         * 网络状态正常状态的连续次数。
         */
        @SerializedName("normal_network_count")
        public int normalNetworkCount;

        /**
         * 本地视频状态阈值，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;

        /**
         * 本地视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;

        /**
         * 本地视频状态正常状态的连续次数。
         */
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;

        /**
         * 远端视频状态阈值，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;

        /**
         * 远端视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;

        /**
         * 远端视频状态正常状态的连续次数。
         */
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;

        /**
         * All 17 int fields start at 0, which both checkRemoteValue and copySelfToOther treat as
         * "not set". A fresh instance therefore never overrides a real value when it is passed as
         * the source.
         */
        public AgoraConfig() {
            // empty
        }

        /**
         * 获取日志信息。
         *
         * @return
         *     日志文本信息。
         */
        public String toLogString(){
            // Labels are abbreviations in field declaration order (jRT joinRoomTime, lVT
            // localVideoTime, badCpuV badCpuValue, norNC normalNetworkCount, badRVC
            // badRemoteVideoCount, and so on). Entries are separated by ", " with no trailing
            // separator. A section with joinRoomTime 3000 starts "jRT=3000, lVT=...".
            return "jRT=" + joinRoomTime +
                    ", lVT=" + localVideoTime +
                    ", lAT=" + localAudioTime +
                    ", rVT=" + remoteVideoTime +
                    ", rAT=" + remoteAudioTime +
                    ", badCpuV=" + badCpuValue +
                    ", badCpuC=" + badCpuCount +
                    ", norCpuC=" + normalCpuCount +
                    ", badNV=" + badNetworkValue +
                    ", badNC=" + badNetworkCount +
                    ", norNC=" + normalNetworkCount +
                    ", badLVV=" + badLocalVideoValue +
                    ", badLVC=" + badLocalVideoCount +
                    ", norLVC=" + normalLocalVideoCount +
                    ", badRVV=" + badRemoteVideoValue +
                    ", badRVC=" + badRemoteVideoCount +
                    ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * Has the same 17 int fields, JSON keys and validity rules as AgoraConfig. It is a separate
     * type so that each SDK section keeps its own values and gets its own copySelfToOther
     * overload.
     */
    static public class ZMrtcConfig {
        /**
         * 加入房间阈值。
         */
        @SerializedName("join_room_time")
        public int joinRoomTime;

        /**
         * 本地视频阈值。
         */
        @SerializedName("local_video_time")
        public int localVideoTime;

        /**
         * 本地音频阈值。
         */
        @SerializedName("local_audio_time")
        public int localAudioTime;

        /**
         * 远端视频阈值。
         */
        @SerializedName("remote_video_time")
        public int remoteVideoTime;

        /**
         * 远端音频阈值。
         */
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;

        /**
         * CPU负载百分比阈值(1..100)，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_cpu_value")
        public int badCpuValue;

        /**
         * CPU负载糟糕状态连续次数。
         */
        @SerializedName("bad_cpu_count")
        public int badCpuCount;

        /**
         * CPU负载的正常状态的连续次数。
         */
        @SerializedName("normal_cpu_count")
        public int normalCpuCount;

        /**
         * 网络状态阈值，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_network_value")
        public int badNetworkValue;

        /**
         * 网络状态糟糕状态连续次数。
         */
        @SerializedName("bad_network_count")
        public int badNetworkCount;

        /**
         * 网络状态正常状态的连续次数。
         */
        @SerializedName("normal_network_count")
        public int normalNetworkCount;

        /**
         * 本地视频状态阈值，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;

        /**
         * 本地视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;

        /**
         * 本地视频状态正常状态的连续次数。
         */
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;

        /**
         * 远端视频状态阈值，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;

        /**
         * 远端视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;

        /**
         * 远端视频状态正常状态的连续次数。
         */
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;

        /**
         * As with AgoraConfig, every int starts at 0, which the validation and copy methods read
         * as unset.
         */
        public ZMrtcConfig() {
            // empty
        }

        /**
         * 获取日志信息。
         *
         * @return
         *     日志文本信息。
         */
        public String toLogString(){
            // Uses the same labels and order as AgoraConfig.toLogString, so log lines from the two
            // sections line up field for field.
            return "jRT=" + joinRoomTime +
                    ", lVT=" + localVideoTime +
                    ", lAT=" + localAudioTime +
                    ", rVT=" + remoteVideoTime +
                    ", rAT=" + remoteAudioTime +
                    ", badCpuV=" + badCpuValue +
                    ", badCpuC=" + badCpuCount +
                    ", norCpuC=" + normalCpuCount +
                    ", badNV=" + badNetworkValue +
                    ", badNC=" + badNetworkCount +
                    ", norNC=" + normalNetworkCount +
                    ", badLVV=" + badLocalVideoValue +
                    ", badLVC=" + badLocalVideoCount +
                    ", norLVC=" + normalLocalVideoCount +
                    ", badRVV=" + badRemoteVideoValue +
                    ", badRVC=" + badRemoteVideoCount +
                    ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * Has no CPU or network fields, and its two video *Value thresholds use the range 0..3 with 0
     * included, unlike the other sections, where 0 is rejected. The four strings hold credentials
     * for the one-to-one and one-to-more modes. For these strings, null or empty counts as unset
     * in both checkRemoteValue and copySelfToOther.
     */
    static public class ZegoConfig {
        /**
         * 加入房间阈值。
         */
        @SerializedName("join_room_time")
        public int joinRoomTime;

        /**
         * 本地视频阈值。
         */
        @SerializedName("local_video_time")
        public int localVideoTime;

        /**
         * 本地音频阈值。
         */
        @SerializedName("local_audio_time")
        public int localAudioTime;

        /**
         * 远端视频阈值。
         */
        @SerializedName("remote_video_time")
        public int remoteVideoTime;

        /**
         * 远端音频阈值。
         */
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;

        /**
         * 本地视频状态阈值(0..3)，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;

        /**
         * 本地视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;

        /**
         * 本地视频状态正常状态的连续次数。
         */
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;

        /**
         * 远端视频状态阈值(0..3)，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;

        /**
         * 远端视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;

        /**
         * 远端视频状态正常状态的连续次数。
         */
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;

        /**
         * 点对点使用的appid。
         */
        @SerializedName("onetoone_appid")
        public String onetoone_appid;

        /**
         * 点对点使用的appkey。
         */
        @SerializedName("onetoone_appkey")
        public String onetoone_appkey;

        /**
         * 点对面使用的appid。
         */
        @SerializedName("onetomore_appid")
        public String onetomore_appid;

        /**
         * 点对面使用的appkey。
         */
        @SerializedName("onetomore_appkey")
        public String onetomore_appkey;

        /**
         * Ints start at 0 and the four strings start as null. Note that 0 is a valid
         * badLocalVideoValue and badRemoteVideoValue here, so a fresh instance used as a copy
         * source does overwrite those two fields with 0.
         */
        public ZegoConfig() {
            // empty
        }

        /**
         * 获取日志信息。
         *
         * @return
         *     日志文本信息。
         */
        public String toLogString(){
            // Lists the 11 int fields with the same labels as the other sections. The four app id
            // and key strings are not included in the output.
            return "jRT=" + joinRoomTime +
                    ", lVT=" + localVideoTime +
                    ", lAT=" + localAudioTime +
                    ", rVT=" + remoteVideoTime +
                    ", rAT=" + remoteAudioTime +
                    ", badLVV=" + badLocalVideoValue +
                    ", badLVC=" + badLocalVideoCount +
                    ", norLVC=" + normalLocalVideoCount +
                    ", badRVV=" + badRemoteVideoValue +
                    ", badRVC=" + badRemoteVideoCount +
                    ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * Like ZegoConfig it has no CPU or network fields, but its video *Value thresholds must lie in
     * 1..6. It adds two strings for the signalling server, where null or empty counts as unset.
     */
    static public class Tencentv2Config {
        /**
         * 加入房间阈值。
         */
        @SerializedName("join_room_time")
        public int joinRoomTime;

        /**
         * 本地视频阈值。
         */
        @SerializedName("local_video_time")
        public int localVideoTime;

        /**
         * 本地音频阈值。
         */
        @SerializedName("local_audio_time")
        public int localAudioTime;

        /**
         * 远端视频阈值。
         */
        @SerializedName("remote_video_time")
        public int remoteVideoTime;

        /**
         * 远端音频阈值。
         */
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;

        /**
         * 本地视频状态阈值(1..6)，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;

        /**
         * 本地视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;

        /**
         * 本地视频状态正常状态的连续次数。
         */
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;

        /**
         * 远端视频状态阈值(1..6)，超过这个阈值为糟糕状态。
         */
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;

        /**
         * 远端视频状态糟糕状态连续次数。
         */
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;

        /**
         * 远端视频状态正常状态的连续次数。
         */
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;

        /**
         * 信令服务器密码。
         */
        @SerializedName("sig_server_pwd")
        public String sigServerPwd;

        /**
         * 信令服务器地址。
         */
        @SerializedName("sig_server_url")
        public String sigServerUrl;

        /**
         * Ints start at 0, which is outside 1..6 and not positive, so every int here counts as
         * unset. Both strings start as null.
         */
        public Tencentv2Config() {
            // empty
        }

        /**
         * 获取日志信息。
         *
         * @return
         *     日志文本信息。
         */
        public String toLogString(){
            // Covers only the 11 int fields. sigServerPwd and sigServerUrl are not written to the
            // log string.
            return "jRT=" + joinRoomTime +
                    ", lVT=" + localVideoTime +
                    ", lAT=" + localAudioTime +
                    ", rVT=" + remoteVideoTime +
                    ", rAT=" + remoteAudioTime +
                    ", badLVV=" + badLocalVideoValue +
                    ", badLVC=" + badLocalVideoCount +
                    ", norLVC=" + normalLocalVideoCount +
                    ", badRVV=" + badRemoteVideoValue +
                    ", badRVC=" + badRemoteVideoCount +
                    ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * 检查远程配置文件的配置项没有出现负数等错误情况。
     * 异常的话设置成为默认值。
     *
     * @param defaultConfig
     *      默认的配置。
     * @param newConfig
     *      下载的新的配置。
     */
    public static void checkRemoteValue(ZMMediaStatusConfig defaultConfig, ZMMediaStatusConfig newConfig) {
        // 默认配置参数不合法的情况
        if (defaultConfig == null) {
            // Without defaults there is nothing to substitute, so newConfig is returned untouched
            // and any invalid values in it stay as they are.
            return;
        }

        // 输入参数不合法的情况
        if (newConfig == null) {
            // Nothing to repair. The method mutates its argument and returns nothing, so a null
            // newConfig simply has no effect.
            return;
        }

        // For example, -1 or a missing key (0) becomes the default interval, while 500 is kept.
        // version is not validated at all.
        if (newConfig.minSendEventInterval <= 0) {
            newConfig.minSendEventInterval = defaultConfig.minSendEventInterval;
        }

        // A section is repaired only when both configs carry it. If newConfig.agora is null it
        // stays null rather than being filled from the default. If defaultConfig.agora is null,
        // the remote agora values are kept unchecked. Each field is tested and replaced
        // independently.
        if (defaultConfig.agora != null && newConfig.agora != null) {
            // Each of the five *Time thresholds must be positive. Zero or negative means missing
            // or invalid, so the default field is taken.
            if (newConfig.agora.joinRoomTime <= 0) {
                newConfig.agora.joinRoomTime = defaultConfig.agora.joinRoomTime;
            }
            if (newConfig.agora.localVideoTime <= 0) {
                newConfig.agora.localVideoTime = defaultConfig.agora.localVideoTime;
            }
            if (newConfig.agora.localAudioTime <= 0) {
                newConfig.agora.localAudioTime = defaultConfig.agora.localAudioTime;
            }
            if (newConfig.agora.remoteVideoTime <= 0) {
                newConfig.agora.remoteVideoTime =  defaultConfig.agora.remoteVideoTime;
            }
            if (newConfig.agora.remoteAudioTime <= 0) {
                newConfig.agora.remoteAudioTime = defaultConfig.agora.remoteAudioTime;
            }
            // This is the only value with an upper bound in this section: 0 becomes the default,
            // 80 is kept, 100 is kept, and 101 becomes the default.
            if (newConfig.agora.badCpuValue <= 0 || newConfig.agora.badCpuValue > 100) {
                newConfig.agora.badCpuValue = defaultConfig.agora.badCpuValue;
            }
            if (newConfig.agora.badCpuCount <= 0) {
                newConfig.agora.badCpuCount = defaultConfig.agora.badCpuCount;
            }
            if (newConfig.agora.normalCpuCount <= 0) {
                newConfig.agora.normalCpuCount = defaultConfig.agora.normalCpuCount;
            }
            // The network, video value and all count fields must only be positive and have no
            // upper bound, so a very large remote value such as 100000 is accepted as it stands.
            if (newConfig.agora.badNetworkValue <= 0) {
                newConfig.agora.badNetworkValue = defaultConfig.agora.badNetworkValue;
            }
            if (newConfig.agora.badNetworkCount <= 0) {
                newConfig.agora.badNetworkCount = defaultConfig.agora.badNetworkCount;
            }
            if (newConfig.agora.normalNetworkCount <= 0) {
                newConfig.agora.normalNetworkCount = defaultConfig.agora.normalNetworkCount;
            }
            if (newConfig.agora.badLocalVideoValue <= 0) {
                newConfig.agora.badLocalVideoValue = defaultConfig.agora.badLocalVideoValue;
            }
            if (newConfig.agora.badLocalVideoCount <= 0) {
                newConfig.agora.badLocalVideoCount = defaultConfig.agora.badLocalVideoCount;
            }
            if (newConfig.agora.normalLocalVideoCount <= 0) {
                newConfig.agora.normalLocalVideoCount = defaultConfig.agora.normalLocalVideoCount;
            }
            if (newConfig.agora.badRemoteVideoValue <= 0) {
                newConfig.agora.badRemoteVideoValue = defaultConfig.agora.badRemoteVideoValue;
            }
            if (newConfig.agora.badRemoteVideoCount <= 0) {
                newConfig.agora.badRemoteVideoCount = defaultConfig.agora.badRemoteVideoCount;
            }
            if (newConfig.agora.normalRemoteVideoCount <= 0) {
                newConfig.agora.normalRemoteVideoCount = defaultConfig.agora.normalRemoteVideoCount;
            }
        }

        // Applies the same rules as the agora block, field for field, and needs both zmrtc
        // sections to be non-null.
        if (defaultConfig.zmrtc != null && newConfig.zmrtc != null) {
            if (newConfig.zmrtc.joinRoomTime <= 0) {
                newConfig.zmrtc.joinRoomTime = defaultConfig.zmrtc.joinRoomTime;
            }
            if (newConfig.zmrtc.localVideoTime <= 0) {
                newConfig.zmrtc.localVideoTime = defaultConfig.zmrtc.localVideoTime;
            }
            if (newConfig.zmrtc.localAudioTime <= 0) {
                newConfig.zmrtc.localAudioTime = defaultConfig.zmrtc.localAudioTime;
            }
            if (newConfig.zmrtc.remoteVideoTime <= 0) {
                newConfig.zmrtc.remoteVideoTime = defaultConfig.zmrtc.remoteVideoTime;
            }
            if (newConfig.zmrtc.remoteAudioTime <= 0) {
                newConfig.zmrtc.remoteAudioTime = defaultConfig.zmrtc.remoteAudioTime;
            }
            // Uses the same 1..100 window as agora: 0 or 150 is replaced, while 1 and 100 are
            // kept.
            if (newConfig.zmrtc.badCpuValue <= 0 || newConfig.zmrtc.badCpuValue > 100) {
                newConfig.zmrtc.badCpuValue = defaultConfig.zmrtc.badCpuValue;
            }
            if (newConfig.zmrtc.badCpuCount <= 0) {
                newConfig.zmrtc.badCpuCount = defaultConfig.zmrtc.badCpuCount;
            }
            if (newConfig.zmrtc.normalCpuCount <= 0) {
                newConfig.zmrtc.normalCpuCount = defaultConfig.zmrtc.normalCpuCount;
            }
            if (newConfig.zmrtc.badNetworkValue <= 0) {
                newConfig.zmrtc.badNetworkValue = defaultConfig.zmrtc.badNetworkValue;
            }
            if (newConfig.zmrtc.badNetworkCount <= 0) {
                newConfig.zmrtc.badNetworkCount = defaultConfig.zmrtc.badNetworkCount;
            }
            if (newConfig.zmrtc.normalNetworkCount <= 0) {
                newConfig.zmrtc.normalNetworkCount = defaultConfig.zmrtc.normalNetworkCount;
            }
            if (newConfig.zmrtc.badLocalVideoValue <= 0) {
                newConfig.zmrtc.badLocalVideoValue = defaultConfig.zmrtc.badLocalVideoValue;
            }
            if (newConfig.zmrtc.badLocalVideoCount <= 0) {
                newConfig.zmrtc.badLocalVideoCount = defaultConfig.zmrtc.badLocalVideoCount;
            }
            if (newConfig.zmrtc.normalLocalVideoCount <= 0) {
                newConfig.zmrtc.normalLocalVideoCount = defaultConfig.zmrtc.normalLocalVideoCount;
            }
            if (newConfig.zmrtc.badRemoteVideoValue <= 0) {
                newConfig.zmrtc.badRemoteVideoValue = defaultConfig.zmrtc.badRemoteVideoValue;
            }
            if (newConfig.zmrtc.badRemoteVideoCount <= 0) {
                newConfig.zmrtc.badRemoteVideoCount = defaultConfig.zmrtc.badRemoteVideoCount;
            }
            if (newConfig.zmrtc.normalRemoteVideoCount <= 0) {
                newConfig.zmrtc.normalRemoteVideoCount = defaultConfig.zmrtc.normalRemoteVideoCount;
            }
        }

        // Zego differs from the int-only sections in two ways: the video value thresholds allow 0,
        // and four credential strings are also checked.
        if (defaultConfig.zego != null && newConfig.zego != null) {
            if (newConfig.zego.joinRoomTime <= 0) {
                newConfig.zego.joinRoomTime = defaultConfig.zego.joinRoomTime;
            }
            if (newConfig.zego.localVideoTime <= 0) {
                newConfig.zego.localVideoTime = defaultConfig.zego.localVideoTime;
            }
            if (newConfig.zego.localAudioTime <= 0) {
                newConfig.zego.localAudioTime = defaultConfig.zego.localAudioTime;
            }
            if (newConfig.zego.remoteVideoTime <= 0) {
                newConfig.zego.remoteVideoTime = defaultConfig.zego.remoteVideoTime;
            }
            if (newConfig.zego.remoteAudioTime <= 0) {
                newConfig.zego.remoteAudioTime = defaultConfig.zego.remoteAudioTime;
            }
            // The lower bound is inclusive here (< 0 rather than <= 0): -1 is replaced, 0 and 3
            // are kept, and 4 is replaced.
            if (newConfig.zego.badLocalVideoValue < 0 || newConfig.zego.badLocalVideoValue > 3) {
                newConfig.zego.badLocalVideoValue = defaultConfig.zego.badLocalVideoValue;
            }
            if (newConfig.zego.badLocalVideoCount <= 0) {
                newConfig.zego.badLocalVideoCount = defaultConfig.zego.badLocalVideoCount;
            }
            if (newConfig.zego.normalLocalVideoCount <= 0) {
                newConfig.zego.normalLocalVideoCount = defaultConfig.zego.normalLocalVideoCount;
            }
            if (newConfig.zego.badRemoteVideoValue < 0 || newConfig.zego.badRemoteVideoValue > 3) {
                newConfig.zego.badRemoteVideoValue = defaultConfig.zego.badRemoteVideoValue;
            }
            if (newConfig.zego.badRemoteVideoCount <= 0) {
                newConfig.zego.badRemoteVideoCount = defaultConfig.zego.badRemoteVideoCount;
            }
            if (newConfig.zego.normalRemoteVideoCount <= 0) {
                newConfig.zego.normalRemoteVideoCount = defaultConfig.zego.normalRemoteVideoCount;
            }
            // A string is replaced when it is null or empty. A string of spaces is not empty and
            // is kept. The default may itself be null, in which case the field stays null after
            // the check.
            if (newConfig.zego.onetoone_appid == null || newConfig.zego.onetoone_appid.isEmpty()) {
                newConfig.zego.onetoone_appid = defaultConfig.zego.onetoone_appid;
            }
            if (newConfig.zego.onetoone_appkey == null || newConfig.zego.onetoone_appkey.isEmpty()) {
                newConfig.zego.onetoone_appkey = defaultConfig.zego.onetoone_appkey;
            }
            if (newConfig.zego.onetomore_appid == null || newConfig.zego.onetomore_appid.isEmpty()) {
                newConfig.zego.onetomore_appid = defaultConfig.zego.onetomore_appid;
            }
            if (newConfig.zego.onetomore_appkey == null || newConfig.zego.onetomore_appkey.isEmpty()) {
                newConfig.zego.onetomore_appkey = defaultConfig.zego.onetomore_appkey;
            }
        }

        // Needs both tencentv2 sections to be non-null. A null section in newConfig is left null.
        if (defaultConfig.tencentv2 != null && newConfig.tencentv2 != null) {
            if (newConfig.tencentv2.joinRoomTime <= 0) {
                newConfig.tencentv2.joinRoomTime = defaultConfig.tencentv2.joinRoomTime;
            }
            if (newConfig.tencentv2.localVideoTime <= 0) {
                newConfig.tencentv2.localVideoTime = defaultConfig.tencentv2.localVideoTime;
            }
            if (newConfig.tencentv2.localAudioTime <= 0) {
                newConfig.tencentv2.localAudioTime = defaultConfig.tencentv2.localAudioTime;
            }
            if (newConfig.tencentv2.remoteVideoTime <= 0) {
                newConfig.tencentv2.remoteVideoTime = defaultConfig.tencentv2.remoteVideoTime;
            }
            if (newConfig.tencentv2.remoteAudioTime <= 0) {
                newConfig.tencentv2.remoteAudioTime = defaultConfig.tencentv2.remoteAudioTime;
            }
            // The window is 1..6 with both ends inclusive: 0 is replaced, 6 is kept, and 7 is
            // replaced. The remote video value at the next check follows the same rule.
            if (newConfig.tencentv2.badLocalVideoValue <= 0 || newConfig.tencentv2.badLocalVideoValue > 6) {
                newConfig.tencentv2.badLocalVideoValue = defaultConfig.tencentv2.badLocalVideoValue;
            }
            if (newConfig.tencentv2.badLocalVideoCount <= 0) {
                newConfig.tencentv2.badLocalVideoCount = defaultConfig.tencentv2.badLocalVideoCount;
            }
            if (newConfig.tencentv2.normalLocalVideoCount <= 0) {
                newConfig.tencentv2.normalLocalVideoCount = defaultConfig.tencentv2.normalLocalVideoCount;
            }
            if (newConfig.tencentv2.badRemoteVideoValue <= 0 || newConfig.tencentv2.badRemoteVideoValue > 6) {
                newConfig.tencentv2.badRemoteVideoValue = defaultConfig.tencentv2.badRemoteVideoValue;
            }
            if (newConfig.tencentv2.badRemoteVideoCount <= 0) {
                newConfig.tencentv2.badRemoteVideoCount = defaultConfig.tencentv2.badRemoteVideoCount;
            }
            if (newConfig.tencentv2.normalRemoteVideoCount <= 0) {
                newConfig.tencentv2.normalRemoteVideoCount = defaultConfig.tencentv2.normalRemoteVideoCount;
            }
            // These follow the same null-or-empty rule as the zego strings, so an unset remote
            // signalling password or URL falls back to the default one, which may be null.
            if (newConfig.tencentv2.sigServerPwd == null || newConfig.tencentv2.sigServerPwd.isEmpty()) {
                newConfig.tencentv2.sigServerPwd = defaultConfig.tencentv2.sigServerPwd;
            }
            if (newConfig.tencentv2.sigServerUrl == null || newConfig.tencentv2.sigServerUrl.isEmpty()) {
                newConfig.tencentv2.sigServerUrl = defaultConfig.tencentv2.sigServerUrl;
            }
        }
    }

    /**
     * 把参数对象一部分赋值给另外一个参数对象。
     *
     * @param fromConfig
     *      自己对象。
     * @param toConfig
     *      另外一个对象。
     */
    public static void copySelfToOther(final ZMMediaStatusConfig.AgoraConfig fromConfig, ZMMediaStatusConfig.AgoraConfig toConfig) {
        // Runs in the opposite direction to checkRemoteValue: valid source values overwrite the
        // target, and invalid ones are skipped so the target keeps what it had. For example,
        // source joinRoomTime 0 with target 5000 leaves 5000, while source 3000 sets 3000. Neither
        // argument is null-checked, so a null throws NullPointerException here, possibly after
        // nothing has been copied.
        if (fromConfig.joinRoomTime > 0) {
            toConfig.joinRoomTime = fromConfig.joinRoomTime;
        }
        if (fromConfig.localVideoTime > 0) {
            toConfig.localVideoTime = fromConfig.localVideoTime;
        }
        if (fromConfig.localAudioTime > 0) {
            toConfig.localAudioTime = fromConfig.localAudioTime;
        }
        if (fromConfig.remoteVideoTime > 0) {
            toConfig.remoteVideoTime =  fromConfig.remoteVideoTime;
        }
        if (fromConfig.remoteAudioTime > 0) {
            toConfig.remoteAudioTime = fromConfig.remoteAudioTime;
        }
        // Mirrors the 1..100 window used in checkRemoteValue. A source badCpuValue of 120 is not
        // copied and the target's value stays.
        if (fromConfig.badCpuValue > 0 && fromConfig.badCpuValue <= 100) {
            toConfig.badCpuValue = fromConfig.badCpuValue;
        }
        if (fromConfig.badCpuCount > 0) {
            toConfig.badCpuCount = fromConfig.badCpuCount;
        }
        if (fromConfig.normalCpuCount > 0) {
            toConfig.normalCpuCount = fromConfig.normalCpuCount;
        }
        // The remaining agora ints need only be positive to be copied.
        if (fromConfig.badNetworkValue > 0) {
            toConfig.badNetworkValue = fromConfig.badNetworkValue;
        }
        if (fromConfig.badNetworkCount > 0) {
            toConfig.badNetworkCount = fromConfig.badNetworkCount;
        }
        if (fromConfig.normalNetworkCount > 0) {
            toConfig.normalNetworkCount = fromConfig.normalNetworkCount;
        }
        if (fromConfig.badLocalVideoValue > 0) {
            toConfig.badLocalVideoValue = fromConfig.badLocalVideoValue;
        }
        if (fromConfig.badLocalVideoCount > 0) {
            toConfig.badLocalVideoCount = fromConfig.badLocalVideoCount;
        }
        if (fromConfig.normalLocalVideoCount > 0) {
            toConfig.normalLocalVideoCount = fromConfig.normalLocalVideoCount;
        }
        if (fromConfig.badRemoteVideoValue > 0) {
            toConfig.badRemoteVideoValue = fromConfig.badRemoteVideoValue;
        }
        if (fromConfig.badRemoteVideoCount > 0) {
            toConfig.badRemoteVideoCount = fromConfig.badRemoteVideoCount;
        }
        if (fromConfig.normalRemoteVideoCount > 0) {
            toConfig.normalRemoteVideoCount = fromConfig.normalRemoteVideoCount;
        }
    }

    /**
     * 把参数对象一部分赋值给另外一个参数对象。
     *
     * @param fromConfig
     *      自己对象。
     * @param toConfig
     *      另外一个对象。
     */
    public static void copySelfToOther(final ZMMediaStatusConfig.ZMrtcConfig fromConfig, ZMMediaStatusConfig.ZMrtcConfig toConfig) {
        // Has the same field-by-field rules as the agora overload. With no null checks, the caller
        // must pass two non-null sections.
        if (fromConfig.joinRoomTime > 0) {
            toConfig.joinRoomTime = fromConfig.joinRoomTime;
        }
        if (fromConfig.localVideoTime > 0) {
            toConfig.localVideoTime = fromConfig.localVideoTime;
        }
        if (fromConfig.localAudioTime > 0) {
            toConfig.localAudioTime = fromConfig.localAudioTime;
        }
        if (fromConfig.remoteVideoTime > 0) {
            toConfig.remoteVideoTime =  fromConfig.remoteVideoTime;
        }
        if (fromConfig.remoteAudioTime > 0) {
            toConfig.remoteAudioTime = fromConfig.remoteAudioTime;
        }
        // Only 1..100 is copied: 0 and 101 leave the target's value in place.
        if (fromConfig.badCpuValue > 0 && fromConfig.badCpuValue <= 100) {
            toConfig.badCpuValue = fromConfig.badCpuValue;
        }
        if (fromConfig.badCpuCount > 0) {
            toConfig.badCpuCount = fromConfig.badCpuCount;
        }
        if (fromConfig.normalCpuCount > 0) {
            toConfig.normalCpuCount = fromConfig.normalCpuCount;
        }
        if (fromConfig.badNetworkValue > 0) {
            toConfig.badNetworkValue = fromConfig.badNetworkValue;
        }
        if (fromConfig.badNetworkCount > 0) {
            toConfig.badNetworkCount = fromConfig.badNetworkCount;
        }
        if (fromConfig.normalNetworkCount > 0) {
            toConfig.normalNetworkCount = fromConfig.normalNetworkCount;
        }
        if (fromConfig.badLocalVideoValue > 0) {
            toConfig.badLocalVideoValue = fromConfig.badLocalVideoValue;
        }
        if (fromConfig.badLocalVideoCount > 0) {
            toConfig.badLocalVideoCount = fromConfig.badLocalVideoCount;
        }
        if (fromConfig.normalLocalVideoCount > 0) {
            toConfig.normalLocalVideoCount = fromConfig.normalLocalVideoCount;
        }
        if (fromConfig.badRemoteVideoValue > 0) {
            toConfig.badRemoteVideoValue = fromConfig.badRemoteVideoValue;
        }
        if (fromConfig.badRemoteVideoCount > 0) {
            toConfig.badRemoteVideoCount = fromConfig.badRemoteVideoCount;
        }
        if (fromConfig.normalRemoteVideoCount > 0) {
            toConfig.normalRemoteVideoCount = fromConfig.normalRemoteVideoCount;
        }
    }

    /**
     * 把参数对象一部分赋值给另外一个参数对象。
     *
     * @param fromConfig
     *      自己对象。
     * @param toConfig
     *      另外一个对象。
     */
    public static void copySelfToOther(final ZMMediaStatusConfig.ZegoConfig fromConfig, ZMMediaStatusConfig.ZegoConfig toConfig) {
        // Time thresholds and counts follow the positive rule used for the other SDKs. The video
        // value thresholds and the strings have their own tests further down.
        if (fromConfig.joinRoomTime > 0) {
            toConfig.joinRoomTime = fromConfig.joinRoomTime;
        }
        if (fromConfig.localVideoTime > 0) {
            toConfig.localVideoTime = fromConfig.localVideoTime;
        }
        if (fromConfig.localAudioTime > 0) {
            toConfig.localAudioTime = fromConfig.localAudioTime;
        }
        if (fromConfig.remoteVideoTime > 0) {
            toConfig.remoteVideoTime =  fromConfig.remoteVideoTime;
        }
        if (fromConfig.remoteAudioTime > 0) {
            toConfig.remoteAudioTime = fromConfig.remoteAudioTime;
        }
        // Copied only when in 0..3, matching checkRemoteValue. A value of -1 or 4 is ignored and
        // the target keeps its own value.
        if (fromConfig.badLocalVideoValue >= 0 && fromConfig.badLocalVideoValue <= 3) {
            toConfig.badLocalVideoValue = fromConfig.badLocalVideoValue;
        }
        if (fromConfig.badLocalVideoCount > 0) {
            toConfig.badLocalVideoCount = fromConfig.badLocalVideoCount;
        }
        if (fromConfig.normalLocalVideoCount > 0) {
            toConfig.normalLocalVideoCount = fromConfig.normalLocalVideoCount;
        }
        // Same 0..3 test as the local video value.
        if (fromConfig.badRemoteVideoValue >= 0 && fromConfig.badRemoteVideoValue <= 3) {
            toConfig.badRemoteVideoValue = fromConfig.badRemoteVideoValue;
        }
        if (fromConfig.badRemoteVideoCount > 0) {
            toConfig.badRemoteVideoCount = fromConfig.badRemoteVideoCount;
        }
        if (fromConfig.normalRemoteVideoCount > 0) {
            toConfig.normalRemoteVideoCount = fromConfig.normalRemoteVideoCount;
        }
        // Copies only non-empty strings, assigning the reference. Since String is immutable, the
        // shared reference cannot be altered through either section.
        if (fromConfig.onetoone_appid != null && !fromConfig.onetoone_appid.isEmpty()) {
            toConfig.onetoone_appid = fromConfig.onetoone_appid;
        }
        if (fromConfig.onetoone_appkey != null && !fromConfig.onetoone_appkey.isEmpty()) {
            toConfig.onetoone_appkey = fromConfig.onetoone_appkey;
        }
        if (fromConfig.onetomore_appid != null && !fromConfig.onetomore_appid.isEmpty()) {
            toConfig.onetomore_appid = fromConfig.onetomore_appid;
        }
        if (fromConfig.onetomore_appkey != null && !fromConfig.onetomore_appkey.isEmpty()) {
            toConfig.onetomore_appkey = fromConfig.onetomore_appkey;
        }
    }

    /**
     * 把参数对象一部分赋值给另外一个参数对象。
     *
     * @param fromConfig
     *      自己对象。
     * @param toConfig
     *      另外一个对象。
     */
    public static void copySelfToOther(final ZMMediaStatusConfig.Tencentv2Config fromConfig, ZMMediaStatusConfig.Tencentv2Config toConfig) {
        // Needs both arguments to be non-null. Positive time thresholds and counts are copied, and
        // the rest are skipped.
        if (fromConfig.joinRoomTime > 0) {
            toConfig.joinRoomTime = fromConfig.joinRoomTime;
        }
        if (fromConfig.localVideoTime > 0) {
            toConfig.localVideoTime = fromConfig.localVideoTime;
        }
        if (fromConfig.localAudioTime > 0) {
            toConfig.localAudioTime = fromConfig.localAudioTime;
        }
        if (fromConfig.remoteVideoTime > 0) {
            toConfig.remoteVideoTime =  fromConfig.remoteVideoTime;
        }
        if (fromConfig.remoteAudioTime > 0) {
            toConfig.remoteAudioTime = fromConfig.remoteAudioTime;
        }
        // Copies a value only within 1..6: a source of 0 or 7 leaves the target unchanged, and 6
        // is copied.
        if (fromConfig.badLocalVideoValue > 0 && fromConfig.badLocalVideoValue <= 6) {
            toConfig.badLocalVideoValue = fromConfig.badLocalVideoValue;
        }
        if (fromConfig.badLocalVideoCount > 0) {
            toConfig.badLocalVideoCount = fromConfig.badLocalVideoCount;
        }
        if (fromConfig.normalLocalVideoCount > 0) {
            toConfig.normalLocalVideoCount = fromConfig.normalLocalVideoCount;
        }
        if (fromConfig.badRemoteVideoValue > 0 && fromConfig.badRemoteVideoValue <= 6) {
            toConfig.badRemoteVideoValue = fromConfig.badRemoteVideoValue;
        }
        if (fromConfig.badRemoteVideoCount > 0) {
            toConfig.badRemoteVideoCount = fromConfig.badRemoteVideoCount;
        }
        if (fromConfig.normalRemoteVideoCount > 0) {
            toConfig.normalRemoteVideoCount = fromConfig.normalRemoteVideoCount;
        }
        // Null or empty signalling settings in the source do not clear the target's values.
        if (fromConfig.sigServerPwd != null && !fromConfig.sigServerPwd.isEmpty()) {
            toConfig.sigServerPwd = fromConfig.sigServerPwd;
        }
        if (fromConfig.sigServerUrl != null && !fromConfig.sigServerUrl.isEmpty()) {
            toConfig.sigServerUrl = fromConfig.sigServerUrl;
        }
    }

    /**
     * 获取日志信息。
     *
     * @return
     *     日志文本信息。
     */
    public String toLogString() {
        // A null section shows as an empty value after its label, for example "agora=, zego=...".
        // A null version prints as "null" through string concatenation. The sections appear in the
        // order agora, zego, tencent2, zmrtc, and the line ends with a single trailing space.
        String logString = "version=" +
                version +
                ", msT=" +
                minSendEventInterval +
                ", agora=" +
                (agora == null ? "" : agora.toLogString()) +
                ", zego=" +
                (zego == null ? "" : zego.toLogString()) +
                ", tencent2=" +
                (tencentv2 == null ? "" : tencentv2.toLogString()) +
                ", zmrtc=" +
                (zmrtc == null ? "" : zmrtc.toLogString()) +
                " ";
        return logString;
    }
}
