/*
 * Builds three kinds of tracking events (custom events, a device event when the app goes to the
 * background, and page visits with their duration) and writes them to a store. Each event gets the
 * shared app arguments, the current session id and device info. Setup calls chain on the
 * singleton: serverType, serverPath, debugMode and appInfo set state, and init should follow them
 * because it reads debugMode and urlConfig, then sets the default hosts, the store and the device
 * info. Public entry points capture the time and session id on the caller's thread. Building and
 * inserting the event then runs on one single-thread executor. While the session id is still "0",
 * events are held in nullSessionList and written once an event with a real session is stored.
 */
package com.cyvozo.tracker2.am.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.TrackerDeviceInfo;
import com.cyvozo.tracker2.am.base.model.TrackerEvent;
import com.cyvozo.tracker2.am.base.model.TrackerRetrofitManager;
import com.cyvozo.tracker2.am.base.model.TrackerStore;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;
import com.cyvozo.tracker2.am.base.model.TrackerURLConfig;
import com.cyvozo.track.event.model.ZMTrackerPage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import standin.http.StandInHost;

/**
 * Singleton tracker. Custom, device and page events are built and stored on one background thread.
 */
public class ZMTracker {
    /**
     * Pairs a log flag with a debug flag; only these three combinations exist, so debug can never
     * be on while logging is off.
     */
    public enum DebugMode {
        LOG_OFF_DEBUG_OFF(false, false),     // Log 开关，关闭; debug 模式，关闭
        LOG_ON_DEBUG_OFF(true, false),       // Log 开关，开启; debug 模式，关闭
        LOG_ON_DEBUG_ON(true, true);         // Log 开关，开启; debug 模式，开启
        private final boolean log;
        private final boolean debug;

        DebugMode(boolean log, boolean debug) {
            this.log = log;
            this.debug = debug;
        }

        boolean isLog() {
            return this.log;
        }

        boolean isDebug() {
            return this.debug;
        }

        @Override
        public String toString() {
            return "DebugMode{" +
                    "log=" + log +
                    ", debug=" + debug +
                    '}';
        }
    }
    // 属性
    // 当前 context
    public Context getContext() {
        return context;
    }

    // 调试开关，默认关闭
    private DebugMode debugMode = DebugMode.LOG_OFF_DEBUG_OFF;

    // 是否开启 Log
    public boolean isLogOpen() {
        return debugMode.isLog();
    }

    // 是否开启 Debug 模式
    public boolean isDebug() {
        return debugMode.isDebug();
    }

    /**
     * Set only by init, to the application context, so it stays null until init runs with a
     * non-null Application.
     */
    private Context context;


    // 服务器类型
    private String serverType;

    // 服务器地址配置
    private TrackerURLConfig urlConfig;

    // session id
    private Long sessionId = 0L;

    // 临时事件，待sessionId更新后一起添加
    private LinkedList<TrackerEvent> nullSessionList = new LinkedList<>();

    // 插入数据库的线程
    private final Executor insertThread = Executors.newSingleThreadExecutor();

    // 当前 activity 页面
    private ZMTrackerPage currentActivityPage;

    // 静态变量参数
    private HashMap<String, String> args = new HashMap<>();

    /**
     * The singleton holds the application context. It is volatile so the unlocked first check in
     * getInstance sees a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ZMTracker instance;

    // 埋点存储
    private TrackerStore store;

    // 设备信息
    private TrackerDeviceInfo device;

    /**
     * Static but assigned in the constructor. HTML escaping is disabled so characters such as < or
     * = in event parameters are kept as written in the JSON.
     */
    private static Gson gson;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads from each creating a tracker.
     */
    public static ZMTracker getInstance() {
        if (instance == null) {
            synchronized (ZMTracker.class) {
                if (instance == null) {
                    instance = new ZMTracker();
                }
            }
        }
        return instance;
    }

    private ZMTracker() {
        ZMTracker.gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * Expected values are "fat", "uat" or "prd"; getEndPoint treats null, empty or any other value
     * as "fat".
     */
    public ZMTracker serverType(String type) {
        this.serverType = type;
        return instance;
    }

    /**
     * Needs urlConfig, which serverPath or init creates; calling this before either throws a
     * NullPointerException. Example: "uat" returns the UAT host, and "staging" falls through to
     * the FAT host.
     */
    public String getEndPoint() {
        if (TextUtils.isEmpty(serverType)) {
            return this.urlConfig.getUrlFAT();
        }
        if ("fat".equals(serverType)) {
            return this.urlConfig.getUrlFAT();
        } else if ("uat".equals(serverType)) {
            return this.urlConfig.getUrlUAT();
        } else if ("prd".equals(serverType)) {
            return this.urlConfig.getUrlPRD();
        }
        return this.urlConfig.getUrlFAT();
    }

	/**
	 * Returns the path stored by serverPath and, like getEndPoint, needs urlConfig to exist.
	 */
	public String getUrl() {
        return this.urlConfig.getPath();
    }

	/**
     * 调试开关
     *
     * @param debugMode debug
     * @return instance
     */
	public ZMTracker debugMode(DebugMode debugMode) {
        this.debugMode = debugMode;
        return instance;
    }

	/**
	 * 必填参数静态变量
	 *
	 * @return instance
	 */
    public ZMTracker appInfo(ZM_PLATFORM platform, String appId, String appVersion, String channelId) {
        args.put("app_id", appId);
        args.put("app_version", appVersion);
        args.put("platform", platform.toString());
        args.put("channelId", channelId);
        args.put("$sdk", "3.2.2");
        return instance;
    }

	/**
	 * 初始化，在 Application 中配置
	 *
	 * @param application application
     * @return instance，application 为空时返回 null
	 */
    public ZMTracker init(Application application) {
        if (application == null) {
            Log.e("", " context 没有完成配置！");
            return null;
        }
        this.context = application.getApplicationContext();
        if (this.debugMode == null) {
            Log.e("", " debugMode 没有完成配置！");
        }
        ZMTrackerLog.init(this);
        if (this.urlConfig == null || TextUtils.isEmpty(this.urlConfig.getPath())) {
            Log.e("", " serverPath 没有完成配置！");
        }
        // 默认初始化
        serverHost(StandInHost.url("http://user-behavior-log-test.analytics.example"), StandInHost.url("http://user-behavior-log-uat.analytics.example"),
                StandInHost.url("http://user-behavior-log.analytics.example"));
        // 初始化网络请求框架
        TrackerRetrofitManager.init(this);
        // 数据库初始化
        this.store = TrackerStoreImpl.init(application);
        // device
        this.device = new TrackerDeviceInfo();
        this.device.init(application);
        // 开启网络状态观察
        NetworkHelper.regNetworkConnectionChangeObservable(this.context);
        return instance;
    }

    /**
     * Each branch stores the same path, so one path is used whatever serverType is set.
     */
    public ZMTracker serverPath(String serverPath) {
        if (this.urlConfig == null) {
            this.urlConfig = new TrackerURLConfig();
        }
        if ("fat".equals(serverType)) {
            this.urlConfig.setPath(serverPath);
        } else if ("uat".equals(serverType)) {
            this.urlConfig.setPath(serverPath);
        } else {
            this.urlConfig.setPath(serverPath);
        }
        return instance;
    }

	/**
     * 各环境服务器地址
     *
     * @param fatUrl fat
     * @param uatUrl uat
     * @param prdUrl prd
     */
	private ZMTracker serverHost(String fatUrl, String uatUrl, String prdUrl) {
        if (this.urlConfig == null) {
            this.urlConfig = new TrackerURLConfig();
        }
        this.urlConfig.setUrlFAT(fatUrl);
        this.urlConfig.setUrlUAT(uatUrl);
        this.urlConfig.setUrlPRD(prdUrl);
        return instance;
    }

	/**
     * 关联独立用户ID
     *
     * @param xUserId user id
     */
	protected ZMTracker userId(String xUserId) {
        synchronized (args) {
            args.put("user_id", xUserId);
        }
        return instance;
    }

    /**
     * Epoch milliseconds as a decimal string, used as an event's time.
     */
    private String getCurrent() {
        return String.valueOf(System.currentTimeMillis());
    }

	/**
     * ZMTracker 利用 Executor 已实现线程安全(单线程)
     *
     * @param eventId 埋点名称
     * @param eventPara 埋点参数
     */
    protected void track(final String eventId, final HashMap<String, String> eventPara) {
        final String current = getCurrent();
        // 负责将埋点相关数据写入数据库
        final String sessionId = getSessionId();
        insertThread.execute(new Runnable() {
            @Override
            public void run() {
                trackEventClick(eventId, gson.toJson(eventPara),current, sessionId);
            }
        });
    }

    /**
     * pageId becomes the event's screen name, and the capture time becomes its end time.
     */
    protected void trackDevice(final String pageId) {
        final String current = getCurrent();
        final String sessionId = getSessionId();
        insertThread.execute(new Runnable() {
            @Override
            public void run() {
                trackEventOfDevice(pageId, current, sessionId);
            }
        });
    }

	/**
     * 记录页面开始，并关联上一个页面
     *
     * @param activity page
     */
	public void pageStart(ZMTrackerPage activity) {
        if (activity == null) {
            return;
        }
        if (this.currentActivityPage != null) {
            activity.referId = this.currentActivityPage.id;
            activity.referName = this.currentActivityPage.name;
        }
        this.currentActivityPage = activity.copy();
    }

	/**
     * 记录页面结束，计算停留时长（秒）
     *
     * @param activity page
     */
	public void pageEnd(ZMTrackerPage activity) {
        if (activity != null) {
            final String sessionId = getSessionId();
            final long curr = System.currentTimeMillis();
            final long duration = curr - activity.createAt;
            activity.duration = duration / 1000;
            final ZMTrackerPage currentActivityPage = activity.copy();
            // Runs on insertThread, like the other events.
            insertThread.execute(new Runnable() {
                @Override
                public void run() {
                    trackPage(currentActivityPage, sessionId);
                }
            });
        }
    }

    /**
     * The session id becomes the current epoch milliseconds. It is "0" only before the first call,
     * and while it is "0" events wait in nullSessionList.
     */
    protected void updateSessionId() {
        sessionId = System.currentTimeMillis();
        // 覆盖本地缓存的IP
        updateDeviceNetworkOfIP();
    }

    /**
     * Concatenation turns 0L into "0", the value the track methods treat as "no session yet".
     */
    private String getSessionId() {
        return sessionId + "";
    }

    /**
     * Exceptions are printed and swallowed so a failed IP refresh does not stop the session
     * update.
     */
    private void updateDeviceNetworkOfIP() {
        try {
            NetworkHelper.updateDeviceNetworkOfIP();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called only from the track methods on the executor, so the held list is read and changed on
     * that one thread. Example: two events held with session "0", then an event arrives with
     * "1700": both get "1700" and the current IP (replacing the IP set when they were built), they
     * are inserted, and the list is emptied.
     */
    private void insertNullSessionIdEvent(String sessionId) {
        if (nullSessionList.size() == 0) {
            return;
        }
        for (TrackerEvent track : nullSessionList) {
            track.setSessionId(sessionId);
            track.setNetworkIP(NetworkHelper.getNetworkIP());
            store.insert(track);
        }
        nullSessionList.clear();
    }

	/**
     * ZMTracker 上传所需要的基础参数，参数在初始化过程中静态变量维护，简化埋点设计
     *
     * @param event event
     */
    private void buildEventFromArgs(TrackerEvent event, boolean device_channel) {  // device_channel：渠道号只有设备和页面埋点才有
        synchronized (args) {
            for (String key: args.keySet()) {
                String value = args.get(key);
                if (!TextUtils.isEmpty(value)) {
                    if (key.equals("user_id")) {
                        event.setUserId(value);
                    } else if (key.equals("app_id")) {
                        event.setAppId(value);
                    } else if (key.equals("app_version")) {
                        event.setAppVersion(value);
                    } else if (key.equals("platform")) {
                        event.setPlatform(value);
                    } else if (device_channel && key.equals("channelId")) {
                        event.setChannelId(value);
                    } else if (key.equals("$sdk")) {
                        event.setSdkVersion("3.2.2");
                    }
                }
            }
        }
    }

    // ====================== 事件 ======================
    // 触发埋点
    private void trackEventClick(String eventId, String eventPara, String timeStart, String sessionId) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent track = new TrackerEvent();
            track.setTrackerType(2);
            buildEventFromArgs(track, false);
            track.setSessionId(sessionId);
            track.setEventTimeStart(timeStart);
            track.setEventId(eventId);
            track.setNetworkIP(NetworkHelper.getNetworkIP());
            track.setEventType("0");
            track.setEventValue("1");
            if (!TextUtils.isEmpty(eventPara)) {
                track.setEventPara(eventPara);
            } else {
                track.setEventPara("");
            }
            // 填充设备信息
            if (device == null || device.getConfig() == null) {
                return;
            }
            track.setDeviceId((String) device.getConfig().get("$device_id"));
            if ("0".equals(sessionId)) {
                // 放在全局队列中，回调更新全局缓存之后，写入数据库
                nullSessionList.add(track);
            } else {
                // 正常写入数据库
                store.insert(track);
                // 写入之前缓存的集合，按照 sessionId 集合，一条条更新，然后在插入
                insertNullSessionIdEvent(sessionId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Device event: tracker type 1, with the full set of device fields. The start time is the
     * session id, which updateSessionId set to the session's start time. For example, session 1000
     * with a stop at 61000 gives start "1000" and end "61000".
     */
    private void trackEventOfDevice(String eventId, String timeEnd, String sessionId) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent track = new TrackerEvent();
            track.setTrackerType(1);
            buildEventFromArgs(track, true);
            track.setNetworkType(NetworkHelper.networkType());
            track.setNetworkIP(NetworkHelper.getNetworkIP());
            track.setSessionId(sessionId);
            track.setTimeStart(sessionId);
            track.setScreenName(eventId);
            track.setTimeEnd(timeEnd);
            // 填充设备信息
            if (device == null || device.getConfig() == null) {
                return;
            }
            track.setDeviceId((String) device.getConfig().get("$device_id"));
            track.setOs((String) device.getConfig().get("$os"));
            track.setOsVersion((String) device.getConfig().get("$os_version"));
            track.setOsLanguage((String) device.getConfig().get("$os_language"));
            track.setScreenWidth((String) device.getConfig().get("$screen_width"));
            track.setScreenHeight((String) device.getConfig().get("$screen_height"));
            track.setDeviceManufacturer((String) (device.getConfig().get("$device_manufacturer")));
            track.setDeviceModel((String) device.getConfig().get("$device_model"));
            // Same rule as the other events: with no session yet the event is held; otherwise it
            // is inserted and any held events are flushed.
            if ("0".equals(sessionId)) {
                // 放在全局队列中，回调更新全局缓存之后，写入数据库
                nullSessionList.add(track);
            } else {
                // 正常写入数据库
                store.insert(track);
                // 写入之前缓存的集合，按照 sessionId 集合，一条条更新，然后在插入
                insertNullSessionIdEvent(sessionId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
     * ZMTracker 埋点自动触发
     *  @param page page
     *  @param sessionId session id
     */
	private void trackPage(ZMTrackerPage page, String sessionId) {
        if (instance == null) {
            return;
        }
        try {
            TrackerEvent track = new TrackerEvent();
            track.setTrackerType(3);
            buildEventFromArgs(track, true);
            track.setPageId(page.id);
            track.setNetworkIP(NetworkHelper.getNetworkIP());
            track.setPageName(page.name);
            track.setReferPageId(page.referId);
            track.setReferPageName(page.referName);
            track.setSessionId(sessionId);
            track.setTimeStart(page.createAt + "");
            track.setDuration(page.duration + "");
            // 填充设备信息
            if (device == null || device.getConfig() == null) {
                return;
            }
            track.setDeviceId((String) device.getConfig().get("$device_id"));
            // With no session yet the page event is held; otherwise it is inserted and any held
            // events are flushed.
            if ("0".equals(sessionId)) {
                // 放在全局队列中，回调更新全局缓存之后，写入数据库
                nullSessionList.add(track);
            } else {
                // 正常写入数据库
                store.insert(track);
                // 写入之前缓存的集合，按照 sessionId 集合，一条条更新，然后在插入
                insertNullSessionIdEvent(sessionId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * toString gives the constant name, which appInfo stores as the platform value.
     */
    public enum ZM_PLATFORM {
        AM, APAD
    }
}
