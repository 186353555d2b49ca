package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * the device's push tags, kept on the device here and answered at once.
 */
public class TagManager {

    /** The answer to a tag change. */
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> mTags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... tags) {
        Collections.addAll(mTags, tags);
        if (callBack != null) {
            callBack.onMessage(true, new ITagManager.Result("ok"));
        }
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        for (String tag : tags) {
            mTags.remove(tag);
        }
        if (callBack != null) {
            callBack.onMessage(true, new ITagManager.Result("ok"));
        }
    }
}
