/*
 * Sends analytics events to three trackers at once (MobclickAgent, TCAgent and ZMTrackerAPI), and
 * adds the locally stored paid status to most of them under the key "hasPaidRecord". Page and
 * lifecycle calls go to MobclickAgent alone.
 */
package com.zenvevio.chat.library.common;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.chat.library.utils.SPUtils;

import java.util.HashMap;

public class AgentHelper {

    /**
     * 埋点事件统计，附带付费状态
     *
     * @param context
     * @param account 事件 id
     */
    public static void onEvent(Context context, String account) {
        // A new map is built on each call, so the paid status is the only attribute sent, and
        // TCAgent receives an empty label.
        HashMap<String, String> mapSegemt = new HashMap<>();
        mapSegemt.put("hasPaidRecord", getUserHasPaidByAgent());
        MobclickAgent.onEvent(context, account, mapSegemt);
        TCAgent.onEvent(context, account, "", mapSegemt);
        ZMTrackerAPI.track(account, mapSegemt);
    }


    /**
     * 埋点事件统计，附带自定义参数和付费状态
     *
     * @param context
     * @param account 事件 id
     */
    public static void onEvent(Context context, String account, HashMap<String, String> mapSegemt) {
        // A null map skips the stamp and is passed on as null. Otherwise the caller's own map is
        // changed, and any "hasPaidRecord" entry already in it is overwritten.
        if (mapSegemt != null) {
            mapSegemt.put("hasPaidRecord", getUserHasPaidByAgent());
        }
        MobclickAgent.onEvent(context, account, mapSegemt);
        TCAgent.onEvent(context, account, "", mapSegemt);
        ZMTrackerAPI.track(account, mapSegemt);
    }

    /**
     * 带标签的埋点事件统计
     *
     * @param account 事件 id
     */
    public static void onEvent(Context context, String account, String pageName) {
        // The first two trackers take pageName as the event label. ZMTrackerAPI has no label
        // argument, so it gets the name under "label" next to the paid status.
        MobclickAgent.onEvent(context, account, pageName);
        TCAgent.onEvent(context, account, pageName);
        HashMap<String, String> mapSegemt = new HashMap<>();
        mapSegemt.put("label", pageName);
        mapSegemt.put("hasPaidRecord", getUserHasPaidByAgent());
        ZMTrackerAPI.track(account, mapSegemt);
    }


    /**
     * UMeng页面统计开始
     *
     * @param context
     */
    public static void onPageStart(String context) {
        MobclickAgent.onPageStart(context);
    }

    /**
     * UMeng页面统计结束
     *
     * @param context
     */
    public static void onPageEnd(String context) {
        MobclickAgent.onPageEnd(context);
    }

    /**
     * UMeng页面埋点统计开始
     *
     * @param context
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * UMeng页面埋点统计结束
     *
     * @param context
     */
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }


    /**
     * 获取本地存储的付费状态
     *
     * @return
     */
    public static String getUserHasPaidByAgent() {
        // Reads the stored boolean and returns one of two display strings: true gives "已付费" (paid)
        // and false gives "未付费" (unpaid).
        return SPUtils.getSpUtils().getBoolean("hasPaidRecord") ? "已付费" : "未付费";
    }
}
