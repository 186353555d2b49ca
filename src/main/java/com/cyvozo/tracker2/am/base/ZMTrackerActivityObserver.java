/*
 * Attached to one activity's lifecycle, it sends a page start to ZMTracker on each resume and the
 * page end with its duration on pause. The page id is the activity's local class name. A static
 * counter shared by all observers starts a new session when the first activity starts, and records
 * a device event when the count falls back to zero on stop.
 */
package com.cyvozo.tracker2.am.base;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvozo.track.event.model.ZMTrackerPage;

public class ZMTrackerActivityObserver implements LifecycleObserver {

    private Activity activity;

    // 页面
    private ZMTrackerPage page;

    /**
     * Shared by all observers: each start adds one and each stop subtracts one, so the value is
     * the number of activities started and not yet stopped.
     */
    private static int activityStartCount = 0;

    // 保存这个activity的pageId
    private String pageId;

    // 保存这个activity的pageName
    private String pageName;

    // 页面链接
    private String linkUrl;

    // 不传Name的情况
    public ZMTrackerActivityObserver(Activity activity) {
        this(activity, "");
    }

    // 传入Name的情况
    public ZMTrackerActivityObserver(Activity activity, String pageName) {
        this.activity = activity;
        this.pageId = activity.getLocalClassName();
        this.pageName = pageName;
    }

    private void updateSessionId() {
        ZMTracker.getInstance().updateSessionId();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // A fresh page on every resume, so createAt is the time of this resume and the duration
        // measures only this visit.
        page = new ZMTrackerPage();
        page.id = this.pageId;
        page.name = pageName;
        page.linkUrl = linkUrl;
        page.createAt = System.currentTimeMillis();
        ZMTracker.getInstance().pageStart(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        // page is still null if pause comes before any resume; pageEnd ignores null.
        ZMTracker.getInstance().pageEnd(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        activityStartCount++;
        // Only the move from zero to one started activity opens a new session.
        if (activityStartCount == 1) {
            // 第一个页面启动时更新 session
            updateSessionId();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        activityStartCount--;
        // Zero means no activity of the app is started, so the device event is recorded with this
        // activity as its screen.
        if (activityStartCount == 0) {
            // app标记为离开状态
            ZMTracker.getInstance().trackDevice(pageId);
        }
    }

    // 释放 activity 引用
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        activity = null;
    }

}
