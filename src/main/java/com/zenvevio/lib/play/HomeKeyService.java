/*
 * Turns the system's close-system-dialogs broadcast into a home-key callback. startWatch registers
 * one receiver on the given context, that receiver filters for the home-key reason and calls the
 * current listener, and stopWatch unregisters it. Each startWatch that registers is undone by one
 * stopWatch.
 */
package com.zenvevio.lib.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Watches for the home key (the system's close-dialogs broadcast with reason "homekey").
 */
public class HomeKeyService {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private final Context mContext;
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeKeyService(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * Starts watching; a second start before stopWatch is ignored.
     */
    public void startWatch() {
        // mReceiver doubles as the watching flag; with a null context nothing is registered, and
        // stopWatch then does nothing.
        if (mReceiver != null || mContext == null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The listener is read when the broadcast arrives, so it may be set or replaced
                // after startWatch.
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                        && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))
                        && mListener != null) {
                    mListener.onHomePressed();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From Android 13, the receiver's export state is given explicitly through the overload
        // that takes flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Clearing the field lets a later startWatch register again.
            mReceiver = null;
        }
    }
}
