/*
 * Process-wide singleton that appends event strings to an in-memory list and logs each one.
 * onDestroy logs the whole list and then empties it.
 */
package com.cyvozo.media.base;

import java.util.ArrayList;

/**
 * 教室信令事件的记录（如 "lesson start"），教室销毁时清空
 */
public class ZMMediaSocketStore {

    private static volatile ZMMediaSocketStore instance;

    private final ArrayList<String> events = new ArrayList<>();

    private ZMMediaSocketStore() {
    }

    public static ZMMediaSocketStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaSocketStore.class) {
                if (instance == null) {
                    instance = new ZMMediaSocketStore();
                }
            }
        }
        return instance;
    }

    /**
     * Both methods lock the instance, so concurrent adds and a concurrent clear cannot interleave
     * inside the list.
     */
    public synchronized void add(String event) {
        Dog.i("socket event " + event);
        events.add(event);
    }

    public synchronized void onDestroy() {
        Dog.i("socket events cleared " + events);
        events.clear();
    }
}
