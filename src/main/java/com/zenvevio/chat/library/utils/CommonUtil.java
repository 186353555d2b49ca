package com.zenvevio.chat.library.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CommonUtil {

    /**
     * Shortest time in ms between two clicks that are both acted on.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    private static final int MIN_NET_DELAY_TIME = 1000;

    private static long lastClickTime;
    private static long lastNetTime;

    /**
     * True when at least MIN_CLICK_DELAY_TIME passed since the last accepted click, which this call
     * then becomes; false for a repeated tap that should be ignored.
     */
    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    public static boolean isFastClick(int delayTime) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= delayTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * As isFastClick, for requests: true when at least a second passed since the last accepted
     * one.
     */
    public static boolean isFastNet() {
        long now = System.currentTimeMillis();
        if (now - lastNetTime >= MIN_NET_DELAY_TIME) {
            lastNetTime = now;
            return true;
        }
        return false;
    }

    public static boolean checkListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Takes the view out of its parent so it can be added elsewhere.
     */
    public static void stripView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
