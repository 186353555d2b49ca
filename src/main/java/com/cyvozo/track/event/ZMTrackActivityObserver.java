/*
 * Ties tracking to one activity's lifecycle. On resume it starts a page record and may open a new
 * session; on pause it ends the page and saves a running session record in shared preferences
 * under "TEMP_SESSION_BG". lastBackToBGTime is static, so all observers share the last pause time.
 * A resume more than 30 seconds after that time sends the saved record, removes it, makes a new
 * session id and sends a device event.
 */
package com.cyvozo.track.event;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvozo.track.event.model.ZMTrackerPage;
import com.cyvozo.track.event.utils.SharePreUtil;

public class ZMTrackActivityObserver implements LifecycleObserver {

	/**
	 * Starts at 0, so the first resume in a process always opens a session.
	 */
	private static long lastBackToBGTime = 0;
	/**
	 * Compared against a difference in milliseconds: a return within 30 seconds keeps the session.
	 */
	private int SESSION_CHANGE_DURATION = 30 * 1000;
	private Activity activity;
	private String pageId;
	private String pageName;
	private ZMTrackerPage page;
	private String nameSpace = "";

	public ZMTrackActivityObserver(Activity activity, String pageName, String name_space) {
		this.activity = activity;
		// The page id is the activity's local class name; the page name and namespace are supplied
		// by the caller.
		pageId = activity.getLocalClassName();
		this.pageName = pageName;
		this.nameSpace = name_space;
	}

	public ZMTrackActivityObserver(Activity activity, String pageName) {
		this.activity = activity;
		this.pageId = activity.getLocalClassName();
		this.pageName = pageName;
		this.nameSpace = "";
	}

	public ZMTrackActivityObserver(Activity activity) {
		this(activity, "", "");
	}

	private void updateSessionId() {
		TrackAction.updateSessionId();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onActivityResume() {
		// A fresh page on each resume, timed from the resume; onPageStart then gives it a
		// referrer.
		page = new ZMTrackerPage();
		page.id = pageId;
		page.name = pageName;
		page.nameSpace = nameSpace;
		page.createAt = System.currentTimeMillis();
		TrackAction.onPageStart(page);
		checkSessionRefresh();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onActivityPause() {
		saveSessionTemp();
		TrackAction.onPageEnd(page);
	}

	private void checkSessionRefresh() {
		//当前时间距离上次移入BG时间超过一定时间，则去上报session log，再生成新的session
		if ((System.currentTimeMillis() - lastBackToBGTime) > SESSION_CHANGE_DURATION) {
			// Paused at T and resumed at T+20000 ms: no refresh, and the next pause updates the
			// same stored record; resumed at T+31000 ms: the record is sent and a new session
			// begins.
			try {
				Context context = activity.getApplicationContext();
				final String oldSessionInfoStr = SharePreUtil.getInstance().getValue(context, "TEMP_SESSION_BG", null);
				if (!TextUtils.isEmpty(oldSessionInfoStr)) {
					TrackAction.onEventSession(ZMTrackerConfig.getInstance().getGson().fromJson(oldSessionInfoStr, TrackEvent.class));
					SharePreUtil.getInstance().remove(activity.getApplicationContext(), "TEMP_SESSION_BG");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("zmtrack", "send Session Error " + e.getLocalizedMessage());
			}
			//生成新的session id
			updateSessionId();
			//发送设备信息
			TrackAction.onEventDevice();
		}
	}

	private void saveSessionTemp() {
		lastBackToBGTime = System.currentTimeMillis();
		try {
			Context context = activity.getApplicationContext();
			final String oldSessionInfoStr = SharePreUtil.getInstance().getValue(context, "TEMP_SESSION_BG", null);
			TrackEvent eventModel = null;
			// The first pause of a session creates the record with start = session id (the
			// session's start time in ms); later pauses reload it, so the start stays fixed and
			// only the time grows.
			if (TextUtils.isEmpty(oldSessionInfoStr)) {
				eventModel = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_SESSION);
				eventModel.setSessionStart(Long.parseLong(TrackAction.getSessionId()));
			} else {
				eventModel = ZMTrackerConfig.getInstance().getGson().fromJson(oldSessionInfoStr, TrackEvent.class);
			}
			// A start of 1000000 and a pause at 1095000 give 95 seconds.
			eventModel.setSessionTime((lastBackToBGTime - eventModel.getSessionStart()) / 1000);
			SharePreUtil.getInstance().setValue(context, "TEMP_SESSION_BG", ZMTrackerConfig.getInstance().getGson().toJson(eventModel));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("zmtrack", "db store Save Session Error " + e.getLocalizedMessage());
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void clear() {
		activity = null;
	}

}
