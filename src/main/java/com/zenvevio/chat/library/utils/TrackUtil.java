/*
 * Attaches two tracking observers to an activity's lifecycle and detaches them again. regisit
 * creates fresh observers and adds them. unRegisit removes and clears whichever observers are set,
 * so a second unRegisit does nothing.
 */
package com.zenvevio.chat.library.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvozo.track.event.ZMTrackActivityObserver;
import com.cyvozo.tracker2.am.base.ZMTrackerActivityObserver;

/**
 * @Description 埋点Util
 */
public class TrackUtil {

    private ZMTrackerActivityObserver observer;
    private ZMTrackActivityObserver newTrackObserver;

    AppCompatActivity activity;

    public TrackUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 注册埋点
     */
    public void regisit() {
        // A second call overwrites both fields, so unRegisit can remove only the observers from
        // the latest call.
        observer = new ZMTrackerActivityObserver(activity);
        activity.getLifecycle().addObserver(observer);

        newTrackObserver = new ZMTrackActivityObserver(activity);
        activity.getLifecycle().addObserver(newTrackObserver);
    }

    /**
     * 反注册埋点
     */
    public void unRegisit() {
        if (null == activity) {
            return;
        }

        if (observer != null) {
            activity.getLifecycle().removeObserver(observer);
            observer = null;
        }

        if (newTrackObserver != null) {
            activity.getLifecycle().removeObserver(newTrackObserver);
            newTrackObserver = null;
        }

    }
}
