package com.zenvevio.lib.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through the default EventBus.
 */
public class EventBusHelper {

    /**
     * Registers once; a second call for the same subscriber is ignored.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> void removeStickEvent(Class<T> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}
