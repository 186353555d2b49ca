/*
 * Holds the one shared list of activities, reached through getInstance. Callers add and remove
 * activities themselves, and finishAllActivity closes every activity still in the list and then
 * empties it.
 */
package com.zenvevio.chat.library.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created, so all of them can be finished at once.
 */
public class ActivityManager {

    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully built.
     */
    private static volatile ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean contains(Activity activity) {
        return activities.contains(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so calls such as removeActivity that change the list while the loop
        // runs do not break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped so finish() is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
