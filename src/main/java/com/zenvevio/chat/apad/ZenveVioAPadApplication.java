/*
 * Application entry point for the tablet app: it installs default pull-to-refresh header and
 * footer factories, builds the dependency-injection component, provides the React Native host and
 * starts SDK setup. Crash reporting, analytics, the event tracker, the media engine and push are
 * initialised on a low-priority background thread, so onCreate returns without waiting for them.
 * onCreate also registers an activity manager, a global RxJava error handler and an HTTP response
 * cache.
 */
package com.zenvevio.chat.apad;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.di.component.AppComponent;
import com.zenvevio.chat.apad.base.di.component.DaggerAppComponent;
import com.zenvevio.chat.apad.pushmsg.ui.PushManager;
import com.zenvevio.chat.apad.react.bridge.ZMCNativeBridgeReactPackage;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.widgets.smartrefreshlayout.ZenvevioSmartHeader;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ZenveVioAPadApplication extends BaseApplication implements ReactApplication {

    /**
     * Set in onCreate; getInstance returns null before that point.
     */
    private static ZenveVioAPadApplication application;
    private AppComponent appComponent;
    /**
     * Recorded in attachBaseContext, which the framework calls before onCreate.
     */
    private long startTime = 0;

    static {
        //下拉刷新默认头部与底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // The factories are registered in a static block, so they are in place before any
            // refresh layout is built; this one supplies the app's own header.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ZenvevioSmartHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Icon and title text sizes come from dimension resources, converted to whole
                // pixels.
                return new ClassicsFooter(context)
                        .setDrawableSize(context.getResources().getDimensionPixelOffset(R.dimen.x11))
                        .setTextSizeTitle(context.getResources().getDimensionPixelOffset(R.dimen.x10));
            }
        });
    }

    public static ZenveVioAPadApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the attachBaseContext timestamp, not the time onCreate runs.
        SPUtils.getSpUtils().put("app_start_time", startTime);
        application = this;
        // Built on the inherited baseComponent; getAppComponent returns null until this line runs.
        appComponent = DaggerAppComponent.builder().baseComponent(baseComponent).build();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The process name lets initInThread tell the main process from others, because
                // Android creates this Application in every process of the app.
                String process_name = AppUtils.getProcessName(android.os.Process.myPid());
                Logger.i("processName:" + process_name);
                // Lowers only this worker thread's priority, so SDK setup competes less with UI
                // work.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                initInThread(process_name);
            }
        }.start();

        ZMActivityManager.getInstance().register(this);
        // Errors that reach no RxJava subscriber are logged here instead of being rethrown to the
        // thread's uncaught exception handler.
        setRxJavaErrorHandler();

        try {
            File httpCacheDir = new File(getApplicationContext().getCacheDir(), "http");
            // 128 * 1024 * 1024 = 134,217,728 bytes, the size cap of the cache directory.
            long httpCacheSize = 128 * 1024 * 1024;
            // Installs a process-wide cache for HttpURLConnection; an IOException only means no
            // cache is used.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void initEnvironment() {
        BaseApi.init(1);
        ConstantsNetInterface.init(1);
    }

    private void initTCAgentProcess() {
        String channelId = ChannelHelper.getChannel(this);
        // Turns TCAgent's own logging off before init, then enables its reporting of uncaught
        // exceptions.
        TCAgent.LOG_ON = false;
        String sid = "YOUR_TALKINGDATA_APP_ID";
        TCAgent.init(this, sid, channelId);
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initZMMediaEngine() {
        String supportEngines[] = {"agora", "tencent1", "talkcloud", "zego", "tencent2"};
        // On the MI PAD 2 model the engine list drops tencent1 and tencent2, leaving three
        // engines.
        if (Build.MODEL != null && Build.MODEL.equals("MI PAD 2")) {
            supportEngines = new String[]{"agora", "talkcloud", "zego"};
        }
        ZMMediaEngine.getInstance()
                .setSupportEngine(supportEngines)
                .setAppInfo("120", AppUtils.getVersionName(this))
                .setDebug(false)
                .setServerEnv(BaseApi.ZENVEVIO_TRACKER_URL)
                .init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }


    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the host loads the bundled JavaScript rather than a
            // development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Registers the standard React Native modules plus the app's native bridge package.
            return Arrays.asList(
                    new MainReactPackage(),
                    new ZMCNativeBridgeReactPackage()
            );
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    //rxjava全局异常拦截
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error is only logged and otherwise swallowed.
                Logger.d("throw error:" + throwable.getMessage());
            }
        });
    }

    private void initInThread(String processName) {

        {
            ZMTrackerConfig.getInstance().init(this, "120", ChannelHelper.getChannel(this), BaseApi.ZENVEVIO_TRACKER_ID);
            // Users who are not logged in are tracked under the id "-".
            ZMTrackerConfig.getInstance().setUserId(UserHelper.isLogin() ? UserHelper.getUserId() : "-").setRole("student");
        }

        /* 【必需】Bugly crashReport初始化者一些信息配置**/
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        String packageName = AppUtils.getAppPackageName(this);
        strategy.setAppVersion(AppUtils.getVersionName(this));
        strategy.setAppPackageName(AppUtils.getAppPackageName(this));
        // 仅主进程（或进程名未知时）上报
        boolean isUpload = (processName == null || processName.equals(packageName)) ? true : false;
        strategy.setUploadProcess(isUpload);
        // 设置App启动后延时多少毫秒后初始化SDK, 参数单位为毫秒，需要大于0，否则设置不生效;
        strategy.setAppReportDelay(5000L);
        // 初始化Bugly的crashReport(crash日志上报)
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);


        // 初始化TD (埋点) 数据统计的SDK
        initTCAgentProcess();

        //友盟SDK初始化

        String channelId = ChannelHelper.getChannel(this);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The app key is read from the manifest meta-data entry UMENG_APPKEY, and the same channel
        // id as the other SDKs is passed.
        UMConfigure.init(this, AppUtils.getMetaData(this, "UMENG_APPKEY"), channelId, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.openActivityDurationTrack(false);
        OnlineConfigAgent.getInstance().setDebugMode(false);
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);

        //      新的数据统计
        ZMTracker.getInstance().serverType(BaseApi.ZENVEVIO_TRACKER_URL)
                .debugMode(ZMTracker.DebugMode.LOG_OFF_DEBUG_OFF)
                .serverPath("/log/student_apad")//apad的埋点地址
                .appInfo(ZMTracker.ZM_PLATFORM.APAD, "120", AppUtils.getVersionName(this), ChannelHelper.getChannel(this))
                .init(this);

        // Runs after the ZMTracker setup above, which sends events under the apad-specific server
        // path with the same app id and channel as the other SDKs; media engine and push setup
        // come last.
        initZMMediaEngine();
        PushManager.getInstance(getApplicationContext()).initUmengPush();
    }


}
