package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * the push agent. There is no push service here: registration answers onFailure (so no device
 * token is issued and getRegistrationId stays ""); aliases and tags are kept on the device and
 * answered at once.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();
    private final Map<String, String> mAliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service");
        }
    }

    public String getRegistrationId() {
        return "";
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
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
}
