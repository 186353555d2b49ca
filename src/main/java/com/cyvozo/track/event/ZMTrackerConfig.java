/*
 * Lazy-holder singleton holding SDK settings: the app context, the Gson instance, an optional
 * OkHttpClient, the tracker server base URL, and a static fast-report interval. init must run
 * first and only acts in the app's main process. It creates the Gson used by objToString and by
 * the observer's session persistence, fills the device common args, registers network listening,
 * initializes DBStore and sets the URL. The user id, role and namespace setters write into
 * ZMTrackerConst.commonArgs and return this, so calls can be chained.
 */
package com.cyvozo.track.event;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import okhttp3.OkHttpClient;

import standin.http.StandInHost;

public class ZMTrackerConfig {

	/**
	 * Defaults to 1000 and is changed through setImmediateTime.
	 */
	private static int immeCacheTime = 1 * 1000;

    private String envUrl;
    private Gson gson;

    private Context context;
    private OkHttpClient client;

    public Context getContext() {
		return context;
	}

	public OkHttpClient getOkHttpClient() {
		return client;
	}

    /**
     * track快速上报的时间
     */
    public static void setImmediateTime(int cache_time) {
    	if (cache_time != immeCacheTime) {
    		immeCacheTime = cache_time;
		}
	}

	public static int getImmediateTime() {
		return immeCacheTime;
	}

    /**
     * 初始化
     */
    public void init(Application application, String appKey, String channel, int server_type) {
        if (application == null) {
			Log.e("zmtrack", "context 没有完成配置");
        	return;
		}
        // In other processes init returns before setting context and gson, so getGson returns null
        // there.
        if (!checkCurProcessIsMainProcess(application)) {
            // 只在主进程中初始化
            return;
        }
		this.context = application.getApplicationContext();
        // Skips any class field named "id" on both write and read, so a TrackEvent stored in
        // preferences comes back without it.
        gson = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
				return fieldAttributes.getName().equals("id");
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }).create();

        ZMTrackerConst.getInstance().configDeviceCommonArgs(application, appKey, channel);

		Log.i("zmtrack", "ZMTrack init ok");

		//配置网络监听
		NetworkHelper.regNetworkConnectionChangeObservable(context);

		// 初始化DB
		DBStore.getInstance().init();
		// The server URL is set last, after DBStore is initialized.
		configServerUrl(server_type);
    }

    private boolean checkCurProcessIsMainProcess(Application application) {
        String mainPackageName = application.getPackageName();
        String procName = getCurrentProcessName(application);
        return mainPackageName.equals(procName);
    }

    /**
     * 获取进程名
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If several entries match the pid, the last one wins; with none the result is "", which
        // fails the main-process check.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    private static class ZMInstance {
        /**
         * Created when getInstance first loads the holder class; JVM class initialization runs
         * this only once.
         */
        private static final ZMTrackerConfig instance = new ZMTrackerConfig();
    }

    public static ZMTrackerConfig getInstance() {
        return ZMInstance.instance;
    }

    /**
     * 设置用户id
     */
    public ZMTrackerConfig setUserId(String userId) {
        ZMTrackerConst.commonArgs.put("user_id", userId);
        return this;
    }

    /**
     * 设置用户role
     */
    public ZMTrackerConfig setRole(String role) {
        ZMTrackerConst.commonArgs.put("role", role);
        return this;
    }

    /**
     * 设置name_space
     */
    public ZMTrackerConfig setNamespace(String name_space) {
        ZMTrackerConst.commonArgs.put("name_space", name_space);
        return this;
    }

	/**
	 * 设置服务器地址
	 */
	public ZMTrackerConfig serverType(int server_type) {
		// envUrl is updated before chgServerUrl is called.
		configServerUrl(server_type);
		//更新 Retrofit 地址
		TrackerRetrofitManager.getInstance().chgServerUrl();
		return this;
	}

    /**
     * 设置okhttp
     */
    public ZMTrackerConfig okHttpClient(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
        return this;
    }

    public void configServerUrl(int server_type) {
        // An unknown type falls back to the same test address as SERVER_FAT.
        if (server_type == ZMTrackAgent.SERVER_FAT) {
            this.envUrl = "https://i-test.tracker-host.example/tracker/";
        } else if (server_type == ZMTrackAgent.SERVER_UAT){
            this.envUrl = "https://i.uat.tracker-ops.example/tracker/";
        } else if (server_type == ZMTrackAgent.SERVER_PRD) {
			this.envUrl = "https://i.tracker-host.example/tracker/";
		} else {
			this.envUrl = "https://i-test.tracker-host.example/tracker/";
		}
        this.envUrl = StandInHost.url(this.envUrl);
    }

    public String serverUrl() {
        return envUrl;
    }

    /**
     * 登出时清空用户id和角色
     */
    public void userLogout() {
        // Stores empty strings rather than removing the keys, so the keys remain present.
        ZMTrackerConst.commonArgs.put("user_id", "");
        ZMTrackerConst.commonArgs.put("role", "");
    }

    public Gson getGson() {
        return gson;
    }

    public String objToString(Object o) {
        // Depends on gson, which exists only after init has run in the main process.
        return gson.toJson(o);
    }

    /**
     * 获取session log 的 id
     */
    public String trackSessionId() {
        // Returns "0" before the first session starts.
        return TrackAction.getSessionId();
    }

    /**
     * 获取设备id
     */
    public String trackDeviceId() {
        return ZMTrackerConst.commonArgs.get("$device_id");
    }

    public String trackDeviceModel() {
        return ZMTrackerConst.commonArgs.get("$device_model");
    }

    public String trackDeviceManufacturer() {
        return ZMTrackerConst.commonArgs.get("$device_manufacturer");
    }

    public String trackOSVersion() {
        return ZMTrackerConst.commonArgs.get("$os_version");
    }

    @Deprecated
	public void openDebugLog() {

	}


}
