package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * builds the notification shown for a received message.
 */
public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg == null ? null : msg.title)
                .setContentText(msg == null ? null : msg.text)
                .setAutoCancel(true)
                .build();
    }

    /** The app's icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        ApplicationInfo info = context.getApplicationInfo();
        return info.icon;
    }
}
