/*
 * Routes a push-message link to an in-app destination. jump splits the link at "://" into a scheme
 * and a route. For the "cyvozo" scheme it switches on the route name and posts a tab-switch event;
 * exam reports and learning info also get a sticky jump event built from query values that
 * UrlParse reads from the whole link. http and https links go to jumpPage, which tags the URL with
 * platform, channel and device parameters and opens it in CommonWebviewActivity.
 */
package com.zenvevio.chat.apad.pushmsg.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.bean.MsgJumpCalendarEvent;
import com.zenvevio.chat.apad.bean.MsgJumpExamEvent;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.util.Map;

public class JumpRouteManager {
    /**
     * Used for toasts and for starting the web view activity; it is the context of whichever call
     * created the shared instance.
     */
    private Context mContext;

    private static JumpRouteManager mJumpRouteManager;

    public JumpRouteManager(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily creates the shared instance under the class lock; later calls ignore their context
     * argument and return the instance bound to the first one.
     */
    public synchronized static JumpRouteManager getInstance(Context context) {
        if (mJumpRouteManager == null) {
            mJumpRouteManager = new JumpRouteManager(context);
        }
        return mJumpRouteManager;
    }

    /**
     * 跳转路由
     *
     * @param data
     */
    public void jump(String data) {
        if (StringUtils.isBlank(data)) {
            return;
        }
        String[] result = data.split("://");

        String params = "";
        if (result == null || result.length < 2) {
            return;
        }
        Logger.d("切割:" + result[0] + "+" + result[1]);
        // "examReport?examInfoId=7" becomes route "examReport" and params "examInfoId=7". A bare
        // trailing "?" splits into one part, so the route keeps the "?" and matches no case.
        if (!TextUtils.isEmpty(result[1]) && result[1].contains("?")) {
            String[] resultItem = result[1].split("\\?");
            if (resultItem.length >= 2) {
                result[1] = resultItem[0];
                params = resultItem[1];
            }
        }
        if ("cyvozo".equals(result[0])) {
            switch (result[1]) {
                case "lessonList":
                    EventBusHelper.post(new MainSetTabEvent("course"));
                    break;
                case "examList":
                    EventBusHelper.post(new MainSetTabEvent("evaluation"));
                    break;
                case "examReport":
                    // params only gates this branch; the values themselves are parsed from the
                    // full data string by UrlParse.
                    if (StringUtils.isBlank(params)) {
                        ToastUtils.showToastLong(mContext, "参数错误请重试");
                    } else {
                        int id = 0;
                        int type = 0;
                        String url = "";
                        String key = "";
                        try {
                            Map<String, String> paramsMap = UrlParse.getUrlParams(data);
                            // A missing key keeps its default. A parse exception skips every
                            // assignment after it, so a bad examInfoId also leaves type, url and
                            // key at their defaults.
                            id = paramsMap.containsKey("examInfoId") ? Integer.parseInt(paramsMap.get("examInfoId")) : 0;
                            type = paramsMap.containsKey("examInfoType") ? Integer.parseInt(paramsMap.get("examInfoType")) : 0;
                            url = paramsMap.containsKey("url") ? paramsMap.get("url") : "";
                            key = paramsMap.containsKey("key") ? paramsMap.get("key") : "";
                        } catch (Exception e) {
                            Logger.d("数据转换失败");
                        }
                        EventBusHelper.post(new MainSetTabEvent("evaluation"));
                        // Type 101 opens a viewing URL built from url and key, and if either is
                        // empty only the tab switch is posted. Every other type, including 0 from
                        // failed parsing, posts the id and type.
                        if (type == 101) {
                            //用url和key拼接新的查看地址
                            if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(key)) {
                                String newUrl = url + "?role=0&loadstate=0&key=" + key + "&platform=pad";
                                EventBusHelper.postSticky(new MsgJumpExamEvent(newUrl));
                            }
                        } else {
                            //其他类型按id和类型跳转
                            EventBusHelper.postSticky(new MsgJumpExamEvent(id, type));
                        }
                    }
                    break;
                case "learningInfo":
                    long startTime = 0;
                    // getUrlParams catches its own exceptions and returns an empty map, so only
                    // the number parsing needs a try block; a missing or unparseable
                    // lessonStartTime posts 0.
                    Map<String, String> paramsMap = UrlParse.getUrlParams(data);
                    try {
                        startTime = paramsMap.containsKey("lessonStartTime") ? Long.parseLong(paramsMap.get("lessonStartTime")) : 0;
                    } catch (Exception e) {
                    }
                    EventBusHelper.post(new MainSetTabEvent("course"));
                    EventBusHelper.postSticky(new MsgJumpCalendarEvent(startTime));
                    break;
                default:
                    break;
            }
        } else if ("http".equals(result[0]) || "https".equals(result[0])) {
            jumpPage(mContext, data, false);
        }
    }


    /**
     * 使用webview加载
     *
     * @param context
     * @param url
     * @param isListen
     */
    private void jumpPage(Context context, String url, boolean isListen) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append(url.contains("?") ? "&platform=APad" : "?platform=APad")
                    .append("&channelProgram=" + ChannelHelper.getChannel(context))
                    .append("&newUser=true")
                    .append("&deviceId=" + AppUtils.getRealDeviceId(context));
            Intent mIntent = new Intent(context, CommonWebviewActivity.class);
            mIntent.putExtra("web_url", stringBuilder.toString());
            // jump always passes false, so links routed through it never carry the listen target.
            if (isListen) {
                mIntent.putExtra("target", "target_listen");
            }
            context.startActivity(mIntent);
        }
    }
}
