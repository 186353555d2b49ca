/*
 * Sets up the push SDK and handles the messages it delivers. initUmengPush initializes the SDK,
 * registers the device and hands the returned device token to HeaderHelper. It then installs two
 * handlers held in instance fields: messageHandler, which on arrival posts a message-count refresh
 * and builds a custom layout for builder id 1, and notificationClickHandler, which passes a tapped
 * message to dealWithMsg to open MainActivity with the link data as extras. pushBindMobile and
 * unBindPushMobile attach and remove one mobile number as two aliases and one tag. The handlers
 * exist from construction but act only after initUmengPush installs them.
 */
package com.zenvevio.chat.apad.pushmsg.ui;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.RefreshMsgCountEvent;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PushManager {
    private Context mContext;
    /**
     * Assigned only in initUmengPush; the bind and unbind methods fetch the agent through
     * PushAgent.getInstance instead of reading this field.
     */
    private PushAgent mPushAgent;
    private static PushManager mPushManager;

    //推送消息传给MainActivity的extra key
    public static String PUSH_MSG = "push_msg";
    public static String PUSH_MSG_TYPE = "push_msg_type";
    public static String PUSH_MSG_ACT_TYPE = "push_msg_act_type";
    public static String PUSH_MSG_ID = "push_msg_id";

    public PushManager(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily creates the shared instance; the first caller's context is kept for every later use.
     */
    public synchronized static PushManager getInstance(Context context) {
        if (mPushManager == null) {
            mPushManager = new PushManager(context);
        }
        return mPushManager;
    }

    /**
     * 初始化友盟推送
     */
    public void initUmengPush() {
        UMConfigure.init(mContext, 1, "YOUR_UMENG_MESSAGE_SECRET");
        //开发者需要显式的调用此函数，日志系统才能正常工作
        UMConfigure.setLogEnabled(false);

        mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.setDisplayNotificationNumber(5);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.d("友盟 deviceToken ：" + deviceToken);
                // Only success passes a token on; onFailure just logs the two error strings, so a
                // failed registration sets no token.
                HeaderHelper.setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.d("友盟 deviceToken onFailure：" + s + "，" + s1);
            }
        });
        // Both handlers are instance fields whose initializers run before the constructor body, so
        // they are already built when installed here.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setMessageHandler(messageHandler);
    }

    /**
     * 设置推送手机号,辅助账号
     *
     * @param mobile
     */
    public void pushBindMobile(String mobile) {
        //绑定使用的用户手机号
        Logger.d("友盟 pushBindMobile");
        // The same mobile number is bound as an alias under two alias types, zm_mobile and
        // account, and then added as a tag. Each callback only logs the result, and nothing is
        // retried on failure.
        PushAgent.getInstance(mContext).addAlias(mobile, "zm_mobile", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Logger.d("友盟 zm_mobile == " + b + "," + s);
            }
        });

        //绑定使用的用户账号
        PushAgent.getInstance(mContext).addAlias(mobile, "account", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Logger.d("友盟 account == " + b + "," + s);
            }
        });

        //用手机号添加标签
        PushAgent.getInstance(mContext).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                Logger.d("友盟 addTags == " + b + "," + result.toString());
            }
        }, mobile);
    }

    /**
     * Removes the aliases and tag added by pushBindMobile. The alias type strings must match the
     * ones used there for removal to target the same bindings, and the results are ignored.
     */
    public void unBindPushMobile(String mobile) {
        //解绑用户手机号
        PushAgent.getInstance(mContext).deleteAlias(mobile, "zm_mobile", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });

        //解绑用户账号
        PushAgent.getInstance(mContext).deleteAlias(mobile, "account", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });

        //删除手机号标签
        PushAgent.getInstance(mContext).getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {

            }
        }, mobile);
    }


    //通知的点击处理
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            // A null message is ignored; otherwise handling goes to dealWithMsg with the
            // click-time context.
            if (msg == null) {
                return;
            }
            Logger.d("友盟自定义消息UmengNotificationClickHandler:" + msg.extra);
            dealWithMsg(context, msg);
        }
    };


    /**
     * 自定义通知
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        /**
         * 通知的回调方法（通知送达时会回调）
         */
        @Override
        public Notification getNotification(Context context, UMessage msg) {
            // A null message falls back to the SDK default notification and skips the count
            // refresh.
            if (msg == null) {
                return super.getNotification(context, msg);
            }
            Logger.d("友盟UmengMessageHandler:" + msg.extra);
            Map<String, String> extraMap = msg.extra;
            if (extraMap != null && extraMap.containsKey("image_url")) {
                String imageUrl = extraMap.get("image_url");
                //图片暂未处理
            }
            //收到通知回调
            EventBusHelper.post(new RefreshMsgCountEvent());
            // Only builder_id 1 gets the custom layout; any other id uses the SDK default. The
            // refresh event above was already posted in both cases.
            switch (msg.builder_id) {
                case 1:
                    Notification.Builder builder = new Notification.Builder(context);
                    RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.custom_notify_view);
                    myNotificationView.setTextViewText(R.id.title, msg.title);
                    myNotificationView.setTextViewText(R.id.description, msg.text);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");//这是你需要装换成的格式
                    Long currentTime = new Long(System.currentTimeMillis());//当前时间
                    // The date shown is when the notification is built on this device, not a time
                    // carried by the message.
                    myNotificationView.setTextViewText(R.id.time, simpleDateFormat.format(new Date(currentTime)));
                    myNotificationView.setImageViewResource(R.id.image, R.drawable.ic_launcher);

                    // Auto-cancel removes the notification once tapped; the small icon comes from
                    // the handler's getSmallIconId for this message.
                    builder.setContent(myNotificationView)
                            .setSmallIcon(getSmallIconId(context, msg))
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);

                    return builder.getNotification();
                default:
                    return super.getNotification(context, msg);
            }
        }
    };

    private void dealWithMsg(Context context, UMessage msg) {
        // Absent extras default to null for the strings and 0 for titleType; the activityType
        // extra is carried as titleTypeID.
        Map<String, String> msgMap = msg.extra;
        String link_url = null;
        String link_title = null;
        String msgId = null;
        int titleType = 0;
        String titleTypeID = null;
        if (msgMap != null) {
            link_url = msgMap.containsKey("link_url") ? msgMap.get("link_url") : null;
            link_title = msgMap.containsKey("link_title") ? msgMap.get("link_title") : null;
            msgId = msgMap.containsKey("msgId") ? msgMap.get("msgId") : null;
            titleType = msgMap.containsKey("titleType") ? Integer.parseInt(msgMap.get("titleType")) : 0;
            titleTypeID = msgMap.containsKey("activityType") ? msgMap.get("activityType") : null;
        }
        // Without a link_url a tap opens nothing.
        if (link_url == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("link_url", link_url);
        jsonObject.addProperty("link_title", link_title);
        String messageContent = jsonObject.toString();

        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra(PushManager.PUSH_MSG, messageContent);
        mIntent.putExtra(PushManager.PUSH_MSG_ID, msgId);
        mIntent.putExtra(PushManager.PUSH_MSG_TYPE, titleType);
        mIntent.putExtra(PushManager.PUSH_MSG_ACT_TYPE, titleTypeID);
        // Needed because the context given to the click handler need not be an Activity, and
        // Android starts an activity from a non-Activity context only with this flag.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

}
