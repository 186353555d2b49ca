/*
 * Tracks the app's live activities through Application lifecycle callbacks, so other code can ask
 * for the current activity or a context without holding one. register must be called with the
 * Application before anything is tracked. Created activities are pushed onto a stack. The
 * MainActivity instance is also kept in its own field and put back at the bottom whenever another
 * activity is created without it. A started-activity counter drives EnterBackgroundEvent posts:
 * false when the count rises from zero, true when it falls back to zero.
 */
package com.zenvevio.chat.apad.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zenvevio.chat.apad.currentlesson.lesson.event.EnterBackgroundEvent;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.common.EventBusHelper;

import java.util.Stack;

public class ZMActivityManager {

    /**
     * volatile plus the double-checked lock in getInstance ensure one instance is built even when
     * several threads ask at once.
     */
    private static volatile ZMActivityManager mInstance;
    private final Stack<Activity> activities = new Stack<>();
    private MainActivity mainActivity;//apad没有个而activity，这里用于保存mainActivity
    private Application application;
    private int activityNum;

    public static ZMActivityManager getInstance() {
        if (mInstance == null) {
            synchronized (ZMActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new ZMActivityManager();
                }
            }
        }
        return mInstance;
    }

    public void register(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Created with the instance; register hands it to the Application.
     */
    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Log.e("activityManager", "添加" + activity.getClass().getSimpleName());
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            } else {
                // Keeps MainActivity at index 0 beneath other activities, so once they are
                // destroyed getCurrentActivity falls back to it.
                if (mainActivity != null && !activities.contains(mainActivity)) {
                    activities.add(0, mainActivity);
                }
            }
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityNum == 0) {
                EventBusHelper.post(new EnterBackgroundEvent(false));
            }
            activityNum++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // An activity that is resumed but missing from the stack, such as one created before
            // register ran, is appended so it becomes current.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityNum--;
            if (activityNum == 0) {
                EventBusHelper.post(new EnterBackgroundEvent(true));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.e("activityManager", "移除了" + activity.getClass().getSimpleName());
            activities.remove(activity);
            if (activity == mainActivity) {
                mainActivity = null;
            }
        }
    };

    /**
     * Returns the top of the stack, or the saved MainActivity when the stack is empty; that field
     * may itself be null.
     */
    public Activity getCurrentActivity() {
        return activities.size() > 0 ? (activities.get(activities.size() - 1)) : mainActivity;
    }

    /**
     * Falls back to the Application when the stack is empty or its top is null.
     */
    public Context getContext() {
        if (activities.size() > 0) {
            Context activity = activities.peek();
            if (activity != null) {
                return activity;
            }
        }
        return application;
    }

}
