/*
 * On the first register this class makes a random device token on the device. A daemon thread then
 * polls the push feed at StandInHost every 300 ms, and each event is handled on the main thread. A
 * message event becomes a notification whose tap broadcast reaches the click handler. An open
 * event fires that stored tap and cancels the notification. Aliases and tags stay in memory, and
 * their callbacks answer at once.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.http.StandInHost;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * the push agent. Registration issues a device token and opens the device's push channel: the
 * server stand-in's {@code standin/push/poll}, read in the background while the stand-in host is
 * set. A pushed message goes to the app's message handler, which builds the notification that is
 * then shown; its tap (the notification's content intent, which the stand-in's
 * {@code standin/push/open} also sends, as a user tapping it) goes to the app's click handler.
 * Aliases and tags are kept on the device and answered at once.
 */
public class PushAgent {

    private static final String ACTION_OPEN = "com.umeng.message.standin.OPEN";

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();
    private final Map<String, String> mAliases = new HashMap<>();
    private final Map<String, UMessage> mShown = new HashMap<>();
    private final Map<String, PendingIntent> mTaps = new HashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mDeviceToken = "";
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();
    private Thread mChannel;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    /**
     * The number is ignored in this stub, whereas Umeng limits how many of its notifications stay
     * shown.
     */
    public void setDisplayNotificationNumber(int number) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (mDeviceToken.isEmpty()) {
            mDeviceToken = UUID.randomUUID().toString().replace("-", "");
            BroadcastReceiver taps = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    UMessage msg = mShown.get(intent.getStringExtra("id"));
                    if (msg != null) {
                        mClickHandler.dealWithCustomAction(mContext, msg);
                    }
                }
            };
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(taps, new IntentFilter(ACTION_OPEN), Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(taps, new IntentFilter(ACTION_OPEN));
            }
            mChannel = new Thread(this::readChannel, "umeng-push-channel");
            mChannel.setDaemon(true);
            mChannel.start();
        }
        if (callback != null) {
            // onSuccess runs at once on the caller's thread with the locally made token, whereas
            // Umeng gets its token from its servers and answers later.
            callback.onSuccess(mDeviceToken);
        }
    }

    public String getRegistrationId() {
        return mDeviceToken;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        mAliases.put(type, alias);
        if (callBack != null) {
            callBack.onMessage(true, alias);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias != null && alias.equals(mAliases.get(type));
        if (removed) {
            mAliases.remove(type);
        }
        if (callBack != null) {
            callBack.onMessage(removed, alias);
        }
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    /** Reads the push channel in the background; each event is handled on the main thread. */
    private void readChannel() {
        int seq = 0;
        while (true) {
            try {
                Thread.sleep(300);
                String host = StandInHost.get();
                if (host == null) {
                    continue;
                }
                HttpURLConnection c = (HttpURLConnection) new URL(host + "/standin/push/poll?after=" + seq).openConnection();
                try (InputStream in = c.getInputStream()) {
                    JsonElement data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject().get("data");
                    if (data != null && data.isJsonArray()) {
                        for (JsonElement e : data.getAsJsonArray()) {
                            JsonObject event = e.getAsJsonObject();
                            seq = Math.max(seq, event.get("seq").getAsInt());
                            mMain.post(() -> handle(event));
                        }
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // The stand-in is not up (yet, or any more): try again.
            }
        }
    }

    private void handle(JsonObject event) {
        String id = event.get("id").getAsString();
        if ("open".equals(event.get("type").getAsString())) {
            PendingIntent tap = mTaps.remove(id);
            if (tap != null) {
                try {
                    tap.send();
                } catch (PendingIntent.CanceledException ignored) {
                }
                notificationManager().cancel(id.hashCode());
            }
            return;
        }
        UMessage msg = new UMessage();
        msg.title = event.get("title").getAsString();
        msg.text = event.get("text").getAsString();
        msg.ticker = msg.title;
        msg.extra = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : event.getAsJsonObject("extra").entrySet()) {
            msg.extra.put(e.getKey(), e.getValue().getAsString());
        }
        mShown.put(id, msg);
        Notification notification = mMessageHandler.getNotification(mContext, msg);
        PendingIntent tap = PendingIntent.getBroadcast(mContext, id.hashCode(),
                new Intent(ACTION_OPEN).setPackage(mContext.getPackageName()).putExtra("id", id),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = tap;
        mTaps.put(id, tap);
        notificationManager().notify(id.hashCode(), notification);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
