/*
 * Keeps a single preloaded courseware web view ready across lessons in a process-wide singleton,
 * along with its ZmlUtils bridge and a cache of ZmlDataBean entries. init builds the pooled view,
 * and getWebView hands it to a screen, loading it first if the pool was emptied. loadZmlRes loads
 * the player shell, from a local URL or a remote one. loadUrl then reloads when needed, pushes
 * lesson data once the shell reports all-ready, and starts a 5-second watchdog that retries,
 * reloads or reports failure. Load errors move through three remote domain levels, and a failed
 * local load forces remote loading for five minutes.
 */
package com.zenvevio.lib.lesson.web;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.base.utils.ListUtils;
import com.zenvevio.lib.base.web.ResourceLocationWebClient;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.zml.ZmlDataBean;
import com.zenvevio.lib.signal.statistics.CourseWareStatistics;
import com.zenvevio.lib.zml.BridgeUtil;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.ZmlUtils;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;
import com.zenvevio.lib_helper.ZmlConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WebViewPool {
    private static final String TAG = "WebViewPool";
    private WebViewEngine.WebViewFlowListener flowListener;
    /**
     * Set when all three domain levels have failed, or by the watchdog from tick 4 on while the
     * shell is not ready; loadUrl and removeWebView act on it.
     */
    private boolean isError;
    private boolean isLoadLocalRes;
    /**
     * True from the moment a view is handed out until the page answers the WebViewdidFinish call;
     * it decides whether sendDataAllReady does the first-lesson handshake or switches data.
     */
    private boolean isInitLessonInfo;

    private String grade;
    private boolean isImmersive;

    /**
     * Selects which configured domain getZmlUrl uses; it only moves upward (1, 2, 3) and is never
     * reset here.
     */
    private int zml_domain_level = 1;

    /**
     * Static, so the pooled view outlives screens; in practice it holds zero or one view, because
     * maxSize is 1.
     */
    private static List<BridgeWebView> available = new ArrayList<>();
    private ZmlUtils zmUtils;
    private static final byte[] lock = new byte[0];

    private static int maxSize = 1;
    private static ArrayMap<String, ZmlDataBean> zmlCach;
    /**
     * Zero means no protection; otherwise the time of the last local shell failure.
     */
    private static long localFailProtectTime; // 失败保护时间戳
    private static long localFailProtectCycle = 5 * 60 * 1000; //失败保护时间

    private WebViewPool() {
        // Replaces the static list so that a new singleton starts with an empty pool.
        available = new ArrayList<>();
    }

    private volatile static WebViewPool instance = null;

    /**
     * Double-checked locking; it depends on instance being volatile so other threads never see a
     * half-built object.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    public void init(String grade) {
        this.grade = grade;
        setImmersive(grade);
        initWebView();
    }

    private void initWebView() {
        // Skips creation once the pool is full, so repeated init calls do not stack up extra
        // views.
        if (available.size() >= maxSize) return;
        for (int i = 0; i < maxSize; i++) {
            // Passing null makes the helper create a new view around a MutableContextWrapper of
            // the app context, which allows later rebinding to an Activity.
            BridgeWebView webView = getWebView(null, ZMLessonHelper.getInstance().getContext());
            available.add(webView);
            zmUtils = initZmlUtils(webView);
        }
    }

    private ZmlUtils initZmlUtils(BridgeWebView webView) {

        // The load-error callback takes the view's web client, so a failed shell load drives the
        // domain fallback in zmlLoadError.
        ZmlUtils zmlUtils = new ZmlUtils(webView, new ResourceLocationWebClient(webView, "8989", "") {

            @Override
            public void onLoadError() {
                zmlLoadError(webView);
            }
        }, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        }, false);

        zmlUtils.init(new SimpleZmlHandleListener() {
            @Override
            public void allReady() {
                // Logs the time from the recorded resource start to the shell's all-ready event.
                Log.e("localzml", " 课前 loadTime = " + (System.currentTimeMillis() - ZMLessonHelper.getInstance().getZmlResStartTime()));
            }
        });

        zmlUtils.setParams(new ZmlParams.Builder().build());
        return zmlUtils;
    }
    private void setImmersive(String grade) {
       if ((!TextUtils.isEmpty(grade)) ) {
           // Immersive mode applies only to the listed grade labels; with an empty grade the
           // previous value is kept.
           isImmersive = grade.contains("幼儿") || grade.contains("学前") || grade.contains("小一") || grade.contains("小二") || grade.contains("小三");
       }
    }


    private void zmlLoadError(BridgeWebView webView) {
        // Steps 1→2→3; on an error at level 3 it gives up and flags isError without reloading.
        if (zml_domain_level == 1) {
            zml_domain_level = 2;
        }else if (zml_domain_level == 2){
            zml_domain_level = 3;
        }else if (zml_domain_level == 3){
            isError = true;
            return;
        }

        if (webView != null){
            // Retries on the next domain after 200 ms, always without the gray path.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadCoursewareUrl(getZmlUrl(false));
                }
            },200);
        }
    }


    // 拼接 zml 地址
    private String getZmlUrl(boolean isForceLine) {
        StringBuilder zmlUrl = new StringBuilder();
        String domain;
        if (zml_domain_level == 1) {
            domain = ZmlConfig.INSTANCE.getZML_DEFAULT_URL();
        } else if (zml_domain_level == 2) {
            domain = ZmlConfig.INSTANCE.getZML_TWO_LEVEL_URL();
        } else {
            domain = ZmlConfig.INSTANCE.getZML_THREE_LEVEL_URL();
        }

        // Forced line adds the gray path once; otherwise any gray suffix in the configured domain
        // is removed. For example, with domain "x/zmlplayer-gray" and isForceLine false, the
        // result starts with "x".
        if (isForceLine) {
            if (!domain.contains("/zmlplayer-gray")) domain += "/zmlplayer-gray";
        } else {
            domain = domain.replace("/zmlplayer-gray", "");
        }

        zmlUrl.append(domain);
        zmlUrl.append(ZmlConfig.INSTANCE.getZML_ClASS());
        if (isImmersive) zmlUrl.append("&scene=immersion");
        // The timestamp makes each URL unique, so a reload does not reuse a cached page.
        zmlUrl.append("&time=" + System.currentTimeMillis());

        return zmlUrl.toString();
    }

    public BridgeWebView getWebView(Context context) {
        synchronized (lock) {
            isInitLessonInfo = true;
            // After destory has emptied the pool, this rebuilds it using the last grade seen.
            if (available.size() < 1) init(grade);
            BridgeWebView obj = available.get(0);
            // A view can have only one parent, so it is detached from the previous screen before
            // being reused.
            if (obj.getParent() != null) {
                ((ViewGroup) obj.getParent()).removeView(obj);
                obj.setWebChromeClient(null);
                obj.setWebViewClient(null);
            }
            obj.onResume();
            obj.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // Rebinds the wrapper's base context to the new Activity; a non-Activity context keeps
            // the old one.
            return getWebView(obj, context);
        }
    }

    private BridgeWebView getWebView(BridgeWebView obj, Context context) {
        if (obj==null) obj = new BridgeWebView(new MutableContextWrapper(context));
        else if (context instanceof Activity) {
            ((MutableContextWrapper) (obj.getContext())).setBaseContext(context);
        }
        return obj;
    }


    public BridgeWebView getCachWebView() {
        return available != null && available.size() > 0 ? available.get(0) : null;
    }




    public void putZmlCach(String key, ZmlDataBean nextZml) {
        if (zmlCach == null) zmlCach = new ArrayMap<>();
        zmlCach.put(key, nextZml);
    }

    public String getWebViewInfo() {
        if (available.size() > 0) {
            String ua = available.get(0).getSettings().getUserAgentString();
            // Takes the first token from "Chrome" onward; for example, "... Chrome/86.0 Mobile
            // Safari" gives "Chrome/86.0". Without Chrome, or with an empty pool, it returns "".
            if (ua.contains("Chrome")) {
                ua = ua.substring(ua.indexOf("Chrome"));
                String[] tmpStr = ua.split("\\s+");
                if (tmpStr.length > 1) return tmpStr[0];
                else return ua;
            }
        }
        return "";
    }

    public ZmlDataBean getZmlCach(String zmlKey) {
        if (zmlCach == null) zmlCach = new ArrayMap<>();
        return zmlCach.get(zmlKey);
    }


    public ZmlUtils getZmUtils() {
        if (zmUtils==null) {
            initWebView();
        }
        return zmUtils;
    }


    public boolean[] loadZmlRes(ZmlUtils utils, boolean isReLoad, boolean isForceLine, String localzmlUrl) {
        // Index 0 is true when loading was skipped because the shell was already ready; index 1 is
        // true when failure protection forced the remote URL.
        boolean[] result = new boolean[]{false, false}; // [0]空壳是否成功  [1]是否走线上
        // Must be set before any load; the watchdog reads it to decide whether to start failure
        // protection.
        isLoadLocalRes = (localzmlUrl != null);
        if (utils != null) {
            zmUtils = utils;
        } else {
            zmUtils = getZmUtils();
        }
        // Loads only on an explicit reload or when the shell is not yet all-ready; otherwise it
        // reports success without touching the view.
        if (zmUtils != null && (isReLoad || !isAllReday())) {

            String zmlUrl = getZmlUrl(isForceLine);

            if (localzmlUrl==null) {
                localzmlUrl = zmlUrl;
            }

            // 处于失败保护时间内，则走线上
            if (localFailProtectTime != 0 ) {
                // Within five minutes of a local failure the remote URL replaces the local one;
                // after that the timestamp is cleared, so local loading is tried again.
                if (System.currentTimeMillis() - localFailProtectTime < localFailProtectCycle) {
                    result[1] = true;
                    localzmlUrl = zmlUrl;

                } else {
                    localFailProtectTime = 0;
                }
            }

            zmUtils.loadUrl(localzmlUrl);

        } else {
            result[0] = true;
        }

        log((result[0] ? "壳成功_" : " 壳未加载或失败_") + (result[1] ? "本地壳失败走线上" : (isLoadLocalRes ? "走本地" : "走线上")));

        return result;
    }



    public String loadUrl(ZmlUtils zmlUtils, String zmlUrl, boolean isImmersive, boolean isAllReday, LessonParamsBean.ZMLTrackParams params, WebViewEngine.WebViewFlowListener listener) {
        this.zmUtils = zmlUtils;
        this.flowListener = listener;
        // A change in immersive mode needs a fresh shell, because getZmlUrl bakes the scene into
        // the URL.
        boolean isChange = this.isImmersive != isImmersive;
        this.isImmersive = isImmersive;

        // Reloads when immersion changed, when the caller says so, or after an earlier error, and
        // clears the error first.
        if (isChange || isAllReday ||isError) {
            isError = false;
            reLoad(getCachWebView(), zmlUrl);
        }

        // This checks the pooled view's actual state, not the isAllReday argument.
        if (isAllReday()) {
            sendDataAllReady(params);
        }

        if (isAllReday) {
            stopLoadToast();
        } else {
            startToastLoadInfo(zmlUrl);
        }
        return zmlUrl;
    }

    /**
     * 开启Loading状态Toast提示
     */

    private Disposable mDisposable;
    private void startToastLoadInfo(String zmlUrl) {
        stopLoadToast();
        // Emits ticks 0 to 19 every 5 s after a 5 s delay, so tick n arrives about 5(n+1) s after
        // the start; any earlier watchdog is disposed first.
        mDisposable = Observable.intervalRange(0, 20, 5, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        boolean isAllReday = isAllReday();
                        isError = aLong >= 4 && !isAllReday;
                        String tips = null;

                        if (aLong == 0) {
                            if (flowListener != null) flowListener.onStart(zmlUrl,null);
                        } else if (aLong == 2) {
                            // At tick 2 a shell that is still not ready triggers a full engine
                            // reload; if the source was local, failure protection starts so that
                            // the next load goes remote.
                            if (zmUtils != null && !isAllReday) {
                                if (isLoadLocalRes) {
                                    //启动失败保护，失败保护时间内走线上
                                    localFailProtectTime = System.currentTimeMillis();
                                }
                                ZMLessonHelper.getInstance().getWebViewEngine().destroyAndReload();
                                CourseWareStatistics.getInstance().loadZml("壳未完成,尝试重载");
                                ToastUtil.getInstance().showToast("网络异常,尝试重新加载课件,请耐心等候...",Toast.LENGTH_LONG);
                            }
                            tips = isAllReday ? "正在加载..." : "尝试重载";
                        } else if (aLong == 4) {
                            if (zmUtils != null && !isAllReday && getCachWebView()!=null){
                                BridgeUtil.checkIsEvaluateJs(getCachWebView());
                            }
                            CourseWareStatistics.getInstance().loadZml("壳" + (isAllReday ? "" : "未") + "完成,重载中");
                            ToastUtil.getInstance().showToast("正在加载课件,请耐心等候...");
                            tips = "   正在加载课件,请耐心等候...";
                        } else if (aLong == 6) {

                            // At tick 6 the listener is told of the failure, and a ready shell has
                            // its data URL pushed again.
                            if (flowListener != null) {
                                flowListener.onFail(isAllReday,null);
                            }
                            if (isAllReday && zmUtils != null) {
                                zmUtils.switchDataUrl(zmlUrl);
                            }
                            CourseWareStatistics.getInstance().loadZml("壳" + (isAllReday ? "" : "未") + "完成,加载异常 zmlUrl = " + zmlUrl);
                            tips = "   加载异常---------------";
                        } else {
                            BridgeUtil.checkIsEvaluateJs(getCachWebView());
                            // On the remaining ticks the JS state is checked, and a ready shell
                            // has its data re-switched on even ticks (8, 10 … 18).
                            if (isAllReday && zmUtils != null && aLong % 2 == 0) {
                                CourseWareStatistics.getInstance().loadZml("壳成功,重载课件 url = " + zmlUrl);
                                zmUtils.switchDataUrl(zmlUrl);
                            }
                        }
                        if (tips != null) {
                            log((aLong * 5) + "s  " + (isAllReday ? "壳完成" : "壳未完成") + tips);
                        }
                    }
                });
    }


    // webView初始化, 课件切换 重新加载
    public void reLoad(BridgeWebView webView, String zmlUrl) {
        // Clears history and cache so the reload starts from scratch; the load goes through
        // zmUtils, not the view passed in.
        if (webView != null && zmUtils != null) {
            webView.clearHistory();
            webView.clearCache(true);
            zmUtils.loadUrl(zmlUrl);
        }
    }



    private boolean isAllReday() {
        return !available.isEmpty() && available.get(0).isAllReady();
    }

    public void stopLoadToast() {
        if (mDisposable != null) mDisposable.dispose();
    }


    private void sendDataAllReady(LessonParamsBean.ZMLTrackParams params) {
        // 判断 第一节课或非第一节 ， 再做课堂信息发送
        if (isInitLessonInfo && zmUtils != null) {
            // Happens only on the first lesson after getWebView; the flag is cleared only when the
            // page calls back, so an unanswered call repeats it next time.
            zmUtils.callHandler("WebViewdidFinish", null, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    isInitLessonInfo = false;
                }
            });
        }else if (params!=null && zmUtils!=null){
            zmUtils.switchDataUrl(params.courseUrl,params.getTrackParams());
        }
    }


    public void removeWebView(BridgeWebView webView) {
        // Rebuilds a ZmlUtils on the view before release; a shell that is not ready, or one in
        // error, is destroyed so the next getWebView builds a new one.
        initZmlUtils(webView);
        stopLoadToast();
        if (!webView.isAllReady() || isError) {
            destory();
        }
    }

    public void reset(Context context) {
        boolean destory = destory();
        // Re-acquires only when something was destroyed; since the pool is then empty, getWebView
        // re-runs init.
        if (destory) getWebView(context);
    }

    private boolean destory() {
        if (!ListUtils.isEmpty(available)) {
            BridgeWebView webView = available.get(0);
            // Halts loading and disables JavaScript before destroy, then empties the pool, the
            // bridge and the data cache together so that none of them points at the dead view.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            if (available != null) available.clear();
            zmUtils = null;
            if (zmlCach != null) zmlCach.clear();
            return true;
        }
        return false;
    }

    public void setError(boolean error) {
        isError = error;
    }


    private void log(String msg){
    }


}
