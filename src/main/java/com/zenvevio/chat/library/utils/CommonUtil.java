package com.zenvevio.chat.library.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.message.util.b;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.lib.base.dns.BaseHttpDns;

import java.util.List;

public class CommonUtil {

    /**
     * Shortest time in ms between two clicks that are both acted on.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    private static final int MIN_NET_DELAY_TIME = 1000;

    private static long lastClickTime;
    private static long lastNetTime;
    private static volatile AppHttpDns appHttpDns;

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

    /**
     * HTTP DNS for the app's API and chat hosts, made on first use.
     */
    public static BaseHttpDns getDns() {
        if (appHttpDns == null) {
            synchronized (CommonUtil.class) {
                if (appHttpDns == null) {
                    appHttpDns = new AppHttpDns();
                }
            }
        }
        return appHttpDns;
    }

    private static class AppHttpDns extends BaseHttpDns {

        @Override
        public String accountId() {
            return "YOUR_HTTPDNS_ACCOUNT_ID";
        }

        @Override
        public String[] hosts() {
            return new String[]{
                    Uri.parse(ConstantsNetInterface.getNetInterfacePrefixApp()).getHost(),
                    Uri.parse(ConstantsNetInterface.getNetInterfacePrefixChat()).getHost()};
        }

        @Override
        public Context applicationContext() {
            return BaseApplication.getInstance();
        }

        /**
         * Gives the push SDK its own HTTP DNS back after a lookup.
         */
        @Override
        public void restoreUmeng() {
            b.a(applicationContext());
        }
    }
}
