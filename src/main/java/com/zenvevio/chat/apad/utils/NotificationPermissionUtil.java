package com.zenvevio.chat.apad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvevio.chat.apad.pushmsg.ui.fragment.NotificationPermissionDialogFragment;
import com.zenvevio.chat.library.utils.SPUtils;

/**
 * Push needs notifications switched on for the app. When they are off the user is asked (at most
 * once per "push_check_days", counted from "push_check_time") to switch them on in the system
 * settings.
 */
public class NotificationPermissionUtil {

    public interface OnNotificationEnabledListener {
        void onEnabled();
    }

    /**
     * Shows the prompt when notifications are off; calls listener when they are on.
     */
    public static void OpenNotificationSetting(FragmentActivity activity, FragmentManager fragmentManager, OnNotificationEnabledListener listener) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            if (listener != null) {
                listener.onEnabled();
            }
            return;
        }
        SPUtils.getSpUtils().put("push_check_time", System.currentTimeMillis());
        new NotificationPermissionDialogFragment().show(fragmentManager, "NotificationPermissionDialogFragment");
    }

    /**
     * Opens the app's notification settings (the app details page before Android 8).
     */
    public static void goSystemSettting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
