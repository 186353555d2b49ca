/*
 * Hosts the in-lesson courseware page. It puts a BridgeWebView into a parent view, wires it
 * through ZmlUtils with a local resource client and listener wrappers, and loads the courseware
 * URL supplied by WebViewFlowListener. init must run before any load or send, because it creates
 * zmlUtils. User, lesson and tracking JSON are built lazily, cached in fields and pushed to the
 * page through ZmlUtils. Page events are forwarded to the caller's listeners and, outside review
 * lessons, relayed as whiteboard messages, while outgoing page data is batched on a Handler.
 */
package com.zenvevio.lib.lesson.web;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.base.web.ResourceLocationWebClient;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.util.ZmlDocUtils;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.Utils;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.ZmlUtils;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;
import com.zenvevio.lib.zml.utils.WebViewUtils;
import com.zenvevio.lib_helper.ZMApiHelper;
import com.zenvevio.lib_local.LocalZmlConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewEngine {

    //功能：
    //1.创建一个压入 课中 课件 webView
    private WebViewFlowListener flowListener;
    private ViewGroup parentView;
    private ZmlUtils zmlUtils;

    private WhiteBoardDataManager dataManager;

    /**
     * Uses the looper of the thread that constructs the engine. It delays sendDataToWeb flushes
     * and is cleared on teardown.
     */
    private Handler mHandler = new Handler();

    private LessonParamsBean paramsBean;
    private BridgeWebView webZml;

    /**
     * These fields are built on first use and then reused. getLessonInfo and getReviewLessonInfo
     * share lessonInfo, so whichever runs first decides its base keys.
     */
    private JSONObject lessonInfo;
    private JSONObject userInfo;
    private JSONArray allUserArray;
    private JSONObject trackInfo;

    /**
     * Filled from the constructor's listener array: element 0 is the online listener and element
     * 1, if present, the local one. The wrappers returned by getOnLineHandlerListener and
     * getLocalHandlerListener forward events to these.
     */
    private OnZmlHandleListener localHandlerListener;
    private OnZmlHandleListener onLineHandlerListener;
    OnZmlHandleListener[] onZmlHandleListener;

    private ZmlParams zmlParams;

    public WebViewEngine() {
    }

    /**
     * Only stores the parent view and the listeners; the web view is created or attached later by
     * init.
     */
    public WebViewEngine(ViewGroup parentView, WebViewFlowListener listener, OnZmlHandleListener... onZmlHandleListener) {
        this.onZmlHandleListener = onZmlHandleListener;
        this.flowListener = listener;
        this.parentView = parentView;
    }


    /**
     * A null bridgeWebView makes a new full-size view from parentView's context; otherwise the
     * given view, such as a pooled one, is used. A null params falls back to an empty
     * LessonParamsBean. The returned ZmlUtils is what all later load and send calls rely on.
     */
    public ZmlUtils init(BridgeWebView bridgeWebView, WhiteBoardDataManager dataManager, LessonParamsBean params) {
        paramsBean = params == null ? new LessonParamsBean() : params;
        if (bridgeWebView == null) {
            webZml = new BridgeWebView(parentView.getContext());
            webZml.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else
            webZml = bridgeWebView;


        this.webZml = webZml;
        this.dataManager = dataManager;

        // The parent is emptied first so that only this web view is shown, at index 0.
        parentView.removeAllViews();
        parentView.addView(webZml, 0);
        zmlUtils = new ZmlUtils(webZml, new ResourceLocationWebClient(webZml, LocalZmlConfig.INSTANCE.getPort() + "", ZMApiHelper.INSTANCE.localEngine().getUnZipDic()) {

            // serves cached GeoGebra files of the current version from local storage
            @Override
            public InputStream customerIntercept(String url) {
                // The last path segment is the lookup key. For example,
                // '.../geogebra/5.0.0/x/a.js' looks up 'a.js'.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                if (GGBManager.getGgbCachNames().containsKey(filename)) {
                    try {
                        // The version is the segment right after the first 'geogebra'. For
                        // '.../geogebra/5.0.0/x/a.js', index lands after the following slash and
                        // the substring up to the next slash is '5.0.0'. Any other version returns
                        // null, as for an uncached name.
                        int index = url.indexOf("/", url.indexOf("geogebra")) + 1;
                        String version = url.substring(index, url.indexOf("/", index));
                        if (!version.equals(GGBManager.version))
                            return null;
                        // If a cached path's file has gone, the exception is logged and the method
                        // falls through to null.
                        return new FileInputStream(GGBManager.getGgbCachNames().get(filename));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onLoadError() {
                // Each load failure moves zmlLoadError on to the next domain level.
                zmlLoadError();
            }
        }, new WebChromeClient() {

        }, false);
        // With one listener, only the online wrapper is registered. With two or more, the online
        // and local wrappers are built from elements 0 and 1 and the rest are ignored. An empty
        // array registers nothing.
        if (onZmlHandleListener != null) {
            if (onZmlHandleListener.length == 1) {
                this.onLineHandlerListener = onZmlHandleListener[0];
                zmlUtils.init(getOnLineHandlerListener());
            } else
                if (onZmlHandleListener.length > 1) {
                    this.onLineHandlerListener = onZmlHandleListener[0];
                    this.localHandlerListener = onZmlHandleListener[1];
                    zmlUtils.init(getOnLineHandlerListener(), getLocalHandlerListener());
                }

        }


        // These are default parameters only; loadUrl and loadZml later replace them through
        // getZmlParams.
        ZmlParams zmlParams = new ZmlParams.Builder().build();
        zmlUtils.setParams(zmlParams);
        if (Build.VERSION.SDK_INT > 21) {
            // compatibility mode: block active mixed content such as scripts
            webZml.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return zmlUtils;
    }


    // falls back to the next domain level on each load error
    private void zmlLoadError() {
        // Level 1 moves to 2 and level 2 to 3, and each step reloads getZmlUrl at the new level. A
        // failure at level 3 marks the pool as errored and stops retrying.
        if (zml_domain_level == 1) {
            zml_domain_level = 2;
        } else if (zml_domain_level == 2) {
            zml_domain_level = 3;
        } else if (zml_domain_level == 3) {
            WebViewPool.getInstance().setError(true);
            return;
        }
        loadUrl(zml_domain_level);
    }


    /**
     * Builds and keeps the params for this courseware, so destroyAndReload can reapply them.
     * Loading of the level-1 URL is then handed to WebViewPool together with the immersive flag,
     * the auto-report flag and the listener. Without a flow listener nothing happens.
     */
    public void loadUrl(boolean isAutoReport, LessonParamsBean.ZMLTrackParams zmlTrackParams) {
        if (flowListener != null) {
            this.zmlParams = getZmlParams(zmlTrackParams);
            WebViewPool.getInstance().loadUrl(zmlUtils, flowListener.getZmlUrl(1), paramsBean.isImmersive(), isAutoReport, zmlTrackParams, flowListener);
        }
    }

    /**
     * Refreshes the params, reloads the level-1 shell only when update is true, and switches the
     * data URL directly only once the shell is all ready. Before that, the course URL reaches the
     * page only through the params. Unlike loadUrl, this does not store the params in zmlParams.
     */
    public void loadZml(LessonParamsBean.ZMLTrackParams zmlTrackParams, boolean update) {
        if (flowListener != null && webZml != null) {
            getZmlParams(zmlTrackParams);
            if (update) {
                zmlUtils.loadUrl(flowListener.getZmlUrl(1));
            }
            if (webZml.isAllReady()) {
                zmlUtils.switchDataUrl(zmlTrackParams.courseUrl);
            }
        }
    }

    public void loadUrl() {
        loadUrl(1);
    }

    /**
     * The domain level passed to getZmlUrl. zmlLoadError raises it from 1 to 3.
     */
    private int zml_domain_level = 1;

    private void loadUrl(int level) {
        if (flowListener != null) {
            zmlUtils.loadUrl(flowListener.getZmlUrl(level));
        }
    }

    /**
     * Reloads through the pool at level 1, and only while the shell has not yet reported all
     * ready.
     */
    public void reload() {
        if (webZml != null && !webZml.isAllReady() && flowListener != null) {
            WebViewPool.getInstance().reLoad(webZml, flowListener.getZmlUrl(1));
        }
    }

    /**
     * Acts only when the view's context is a MutableContextWrapper around an Activity that is not
     * destroyed. The pool is reset for that activity, and a pooled view is initialised into the
     * same parent. The last kept params, or defaults, are then reapplied and local start is
     * triggered.
     */
    public void destroyAndReload() {
        if (parentView != null && webZml != null && webZml.getContext() instanceof MutableContextWrapper) {
            Context baseContext = ((MutableContextWrapper) webZml.getContext()).getBaseContext();
            if (baseContext instanceof Activity && !((Activity) baseContext).isDestroyed()) {
                WebViewPool.getInstance().reset(baseContext);
                init(WebViewPool.getInstance().getWebView(baseContext), dataManager, paramsBean);
                if (zmlParams == null) {
                    zmlParams = new ZmlParams.Builder().build();
                }
                zmlUtils.setParams(zmlParams);
                ZMLessonHelper.getInstance().startLocal(zmlUtils);
            }
        }


    }

    /**
     * zmlTrackParams must not be null. Calling getUserInfo first in the builder chain fills
     * allUserArray before setAllUser reads it. The result is stored in zmlUtils and returned. If
     * any JSON put fails, null is returned and the previous params stay in zmlUtils.
     */
    private ZmlParams getZmlParams(LessonParamsBean.ZMLTrackParams zmlTrackParams) {
        ZmlParams zmlParams = null;
        try {
            ZmlParams.Builder params = new ZmlParams.Builder().setUserInfo(getUserInfo())
                    .setAllUser(allUserArray)
                    .setDataUrl(zmlTrackParams.courseUrl)
                    .setLessonInfo(isReviewClass() ? getReviewLessonInfo() : getLessonInfo(zmlTrackParams.id));
            if (paramsBean != null) {
                params.setTrackInfo(getTrackInfo(paramsBean.getBaseTrackParams(), zmlTrackParams));
            }
            params.setType(zmlTrackParams.courseType);
            zmlParams = params.build();
            zmlUtils.setParams(zmlParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return zmlParams;
    }


    Runnable dataToWebRunnable;

    // batches data for the web page; only the latest value per key is sent after 500 ms
    public void sendDataToWeb(final String useType, final Object o) {
        // The runnable is created once and reused, so that removeCallbacks can cancel a pending
        // flush.
        if (dataToWebRunnable == null) {
            dataToWebRunnable = new Runnable() {
                @Override
                public void run() {
                    if (zmlUtils == null) return;
                    // Works on a snapshot and empties the shared map first, so values queued
                    // during the loop wait for the next flush.
                    HashMap<String, Object> temp = new LinkedHashMap<>(cachDataToWeb);
                    cachDataToWeb.clear();
                    for (String s : temp.keySet()) {
                        zmlUtils.sendData(s, temp.get(s));
                    }
                    temp.clear();
                }
            };
        }
        if (mHandler != null) {
            // Each call restarts the 500 ms timer, and removing before put moves the key to the
            // end of the order. For example, sending a=1, b=2 and then a=3 within 500 ms results
            // in one flush that sends b=2 and then a=3.
            mHandler.removeCallbacks(dataToWebRunnable);
            cachDataToWeb.remove(useType);
            cachDataToWeb.put(useType, o);
            mHandler.postDelayed(dataToWebRunnable, 500);
        }

    }

    /**
     * Pending values keyed by use type, kept in last-write order. The runnable in sendDataToWeb
     * drains them.
     */
    HashMap<String, Object> cachDataToWeb = new LinkedHashMap<>();

    public ZmlUtils getZmlUtils() {
        return zmlUtils;
    }

    /**
     * Both setters need init to have run, since zmlUtils is null until then.
     */
    public void setBackground(int resId) {
        zmlUtils.setBackgroundColor(resId);
    }

    public void setVisibility(int visibility) {
        zmlUtils.setVisibility(visibility);
    }

    /**
     * Lesson type 2 counts as a review lesson. Lesson info then carries only the uid, and page
     * events are not relayed as whiteboard messages.
     */
    private boolean isReviewClass() {
        return paramsBean.getLessonType() == 2;
    }

    /**
     * Does nothing until getUserInfo has seeded the array and init has run. A joining user is
     * added by name, mobile and role, and a leaving user is removed by mobile. The whole updated
     * array is then sent to the page.
     */
    public void sendAllUser(IsConnectBean bean, boolean isIn) {
        if (allUserArray == null || zmlUtils == null) {
            return;
        }
        if (isIn) {
            JSONObject userInfo = new ZmlDocUtils.UserInfoBuilder()
                    .setName(bean.getName())
                    .setMobile(bean.getMobile())
                    .setRole(bean.getRole())
                    .build();
            allUserArray = ZmlDocUtils.addUserArray(allUserArray, userInfo);
        } else {

            allUserArray = ZmlDocUtils.removeUserArray(allUserArray, bean.getMobile());
        }

        zmlUtils.sendAllUserInfo(allUserArray);
    }


    /**
     * Built once from paramsBean. The first call also seeds allUserArray with this user, which
     * sendAllUser depends on.
     */
    public JSONObject getUserInfo() {
        if (userInfo == null) {
            userInfo = new ZmlDocUtils.UserInfoBuilder().setId(paramsBean.getUserId())
                    .setName(paramsBean.getName())
                    .setAvatar(paramsBean.getHeadImage())
                    .setGrade(paramsBean.getGrade())
                    .setMobile(paramsBean.getMobile())
                    .setRole(paramsBean.getRole())
                    .build();
        }
        if (allUserArray == null) {
            allUserArray = ZmlDocUtils.getUserArray(userInfo);
        }
        return userInfo;
    }

    /**
     * The base fields are set only once, but bizID is rewritten on every call as
     * uid_last4_bizType_millis. For example, a mobile ending in 1234 and bizType 'c' give
     * 'L1_1234_c_<millis>' for uid L1. With no mobile, the bizID from the previous call is kept.
     */
    public JSONObject getLessonInfo(String bizType) throws JSONException {
        if (lessonInfo == null) {
            lessonInfo = new JSONObject();
            lessonInfo.put("lessonInfo", paramsBean.getLessonUid());
            lessonInfo.put("lessonId", paramsBean.getLessonId());
            lessonInfo.put("buType", paramsBean.getBuType());
            lessonInfo.put("device", paramsBean.getPlatform() + Utils.getDevice());
        }
        String phone = paramsBean.getMobile();
        if (!TextUtils.isEmpty(phone) && phone.length() > 0) {
            lessonInfo.put("bizID", paramsBean.getLessonUid() + "_" + phone.substring(phone.length() - 4) + "_" + bizType + "_" + System.currentTimeMillis());
        }

        return lessonInfo;
    }

    /**
     * Base fields come from baseParams and paramsBean only on the first call; if baseParams is
     * null then, they are never added later. Each call with detailParams overwrites the four
     * courseware fields with the current courseware.
     */
    public JSONObject getTrackInfo(LessonParamsBean.ZMLTrackParams baseParams, LessonParamsBean.ZMLTrackParams detailParams) throws JSONException {
        if (trackInfo == null) {
            trackInfo = new JSONObject();
            if (baseParams != null) {
                trackInfo.put("appId", baseParams.appId);
                trackInfo.put("appVersion", paramsBean.getVersion());
                trackInfo.put("userId", paramsBean.getUserId());
                trackInfo.put("lessonType", paramsBean.getLessonTypeValue());
                trackInfo.put("lessonUid", paramsBean.getLessonUid());
                trackInfo.put("classScale", baseParams.classScale);
                trackInfo.put("courseBuType", baseParams.courseBuType);
                trackInfo.put("deviceId", baseParams.deviceId);
            }
        }

        if (detailParams != null) {
            trackInfo.put("coursewareId", detailParams.coursewareId);
            trackInfo.put("coursewareCategory", detailParams.coursewareCategory);
            trackInfo.put("coursewareBuType", detailParams.coursewareBuType);
            trackInfo.put("coursewareName", detailParams.coursewareName);
        }
        return trackInfo;
    }

    /**
     * Holds only the lesson uid and never a bizID.
     */
    public JSONObject getReviewLessonInfo() throws JSONException {
        if (lessonInfo == null) {
            lessonInfo = new JSONObject();
            lessonInfo.put("lessonUid", paramsBean.getLessonUid());
        }
        return lessonInfo;
    }


    /**
     * Returns a new wrapper on each call. It repacks history replies and custom messages, sends
     * them through the lesson send manager, and then forwards them to the caller's local listener.
     */
    public OnZmlHandleListener getLocalHandlerListener() {
        return new SimpleZmlHandleListener() {

            @Override
            public void getHistory(String history) {
                try {
                    JSONObject jsonObject = new JSONObject(history);
                    // The reply is the incoming JSON with its action set to respondHistory and
                    // mobile copied from its data field. If data is missing, the exception skips
                    // sending, but the event is still forwarded.
                    jsonObject.put("action", "respondHistory");
                    jsonObject.put("mobile", jsonObject.getString("data"));
                    ZMLessonHelper.getInstance().getSendDataManager().sendGetZmg(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (localHandlerListener != null)
                    localHandlerListener.getHistory(history);
            }

            @Override
            public void customHandle(String data) {
                try {
                    JSONObject jObject = new JSONObject(data);
                    JSONObject params = new JSONObject();
                    // params holds jObject itself, so a toMobiles array added afterwards is still
                    // in the sent message. A missing or null toMobiles becomes an empty array.
                    params.put("data", jObject);
                    if (jObject.isNull("toMobiles")) {
                        jObject.put("toMobiles", new JSONArray());
                    }
                    ZMLessonHelper.getInstance().getSendDataManager().sendZmg(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (localHandlerListener != null)
                    localHandlerListener.customHandle(data);
            }
        };
    }

    /**
     * Returns a new wrapper on each call. Every event is first forwarded to the caller's online
     * listener, and question and custom events are then relayed to other users unless the lesson
     * is a review.
     */
    public OnZmlHandleListener getOnLineHandlerListener() {
        return new SimpleZmlHandleListener() {
            @Override
            public void getTotalPage(int count) {
                super.getTotalPage(count);
                if (onLineHandlerListener != null)
                    onLineHandlerListener.getTotalPage(count);
            }

            @Override
            public void questionOperation(final JSONObject data) {

                if (onLineHandlerListener != null)
                    onLineHandlerListener.questionOperation(data);
                if (isReviewClass())
                    return;
                // The question data is packed as a whiteboard 'zmlMessage' event at 0,0 with
                // action id -1 and the end flag set, then passed to sendWhiteData.
                SocketMsgBean<WhiteBoardEventBean> bean = new SocketMsgBean<>();
                bean.setMsgType("whiteboard data");
                WhiteBoardEventBean<ZmlActionBean> eventBean = new WhiteBoardEventBean<>();
                eventBean.setX(0);
                eventBean.setY(0);
                eventBean.setActionId(-1);
                eventBean.setActionName("zmlMessage");
                ZmlActionBean option = new ZmlActionBean();
                option.setAction("questionOperation");
                option.setData(data);
                eventBean.setActionOptions(option);
                eventBean.setIsEnd(true);
                bean.setMsgData(eventBean);
                ZMLessonHelper.getInstance().getSendDataManager().sendWhiteData(bean);
            }

            @Override
            public void customHandle(String data) {
                if (onLineHandlerListener != null)
                    onLineHandlerListener.customHandle(data);
                if (isReviewClass())
                    return;
                try {
                    // Expects JSON of the form {action, data:{...}}. A missing action or a data
                    // value that is not an object throws, and then nothing is relayed, although
                    // the caller was already notified.
                    JSONObject jsonObject = new JSONObject(data);
                    String action = jsonObject.getString("action");
                    JSONObject obj = jsonObject.getJSONObject("data");
                    SocketMsgBean<WhiteBoardEventBean> bean = new SocketMsgBean<>();
                    bean.setMsgType("whiteboard data");
                    WhiteBoardEventBean<ZmlActionBean> eventBean = new WhiteBoardEventBean<>();
                    eventBean.setX(0);
                    eventBean.setY(0);
                    eventBean.setActionId(-1);
                    eventBean.setActionName("zmlMessage");
                    ZmlActionBean option = new ZmlActionBean();
                    option.setAction(action);
                    option.setData(obj);
                    eventBean.setActionOptions(option);
                    eventBean.setIsEnd(true);
                    bean.setMsgData(eventBean);
                    ZMLessonHelper.getInstance().getSendDataManager().sendWhiteData(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dataReady() {
                if (onLineHandlerListener != null)
                    onLineHandlerListener.dataReady();
                if (flowListener != null)
                    flowListener.onComplete(null);
                WebViewPool.getInstance().stopLoadToast();
                if (dataManager != null) {
                    sendDataToWeb("showPage", dataManager.nowPage);
                    dataManager.drawZmlHistoryAction();
                }
                // Logs the time elapsed since the lesson helper's resource start time.
                Log.e("localzml", " 课中 课件loadTime = " + (System.currentTimeMillis() - ZMLessonHelper.getInstance().getZmlResStartTime()));

            }

            @Override
            public void allReady() {
                super.allReady();
                if (onLineHandlerListener != null)
                    onLineHandlerListener.allReady();
                Log.e("localzml", " 课中 壳加载 loadTime = " + (System.currentTimeMillis() - ZMLessonHelper.getInstance().getZmlResStartTime()));

            }
        };
    }


    /**
     * Drops pending flushes and gives the view to the pool's removeWebView.
     */
    public void destory() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        WebViewPool.getInstance().removeWebView(webZml);
    }

    /**
     * Review teardown: clearing the listeners stops late page events from being forwarded, and the
     * view is destroyed through WebViewUtils instead of the pool.
     */
    public void reviewdestory() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        flowListener = null;
        onLineHandlerListener = null;
        localHandlerListener = null;
        WebViewUtils.onDestory(webZml);
    }


    /**
     * getZmlUrl is asked for levels 1 to 3 as loads fail, and onComplete is called with null once
     * the page data is ready.
     */
    public interface WebViewFlowListener {
        String getZmlUrl(int level);

        void onStart(String url, String msg);

        void onComplete(String msg);

        void onFail(boolean isAllReady, String msg);
    }


}
