package com.zenvevio.chat.apad.dl.recyclerview;

import android.view.View;

import com.zaldetec.download.Params;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.dl.ZMDownloadConstanst;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;

/**
 * A row that follows the download of the lesson bound to it. The download manager reports every
 * lesson to its global listeners; {@link #callBack} passes on only the reports whose uid is this
 * row's {@link #uid}. A thawing lesson (state 128) or a failed thaw (256) arrives as an error and
 * is handed to {@link #onThaw} instead, with the cloud download text to show.
 */
public class BaseLoadHolder extends BaseViewHolder {

    /** The bound row of a list adapter (set by BaseLoadAdapter). */
    public ModelWrapper<LessonInfoBean> item;
    /** The bound lesson and its uid; the download reports are matched against uid. */
    public LessonInfoBean model;
    public String uid;

    public final ZMDownLoadCallBack<LessonInfoBean> callBack = new ZMDownLoadCallBack<LessonInfoBean>() {
        @Override
        public void ready(LessonInfoBean bean, Params params, String message) {
            if (isBound(bean)) BaseLoadHolder.this.ready(bean, params, message);
        }

        @Override
        public void onProgress(LessonInfoBean bean, float progress, String speed, String current, String total) {
            if (isBound(bean)) BaseLoadHolder.this.onProgress(bean, progress, speed, current, total);
        }

        @Override
        public void onPause(LessonInfoBean bean, String message) {
            if (isBound(bean)) BaseLoadHolder.this.onPause(bean, message);
        }

        @Override
        public void onError(LessonInfoBean bean, Throwable e, String message) {
            if (!isBound(bean)) return;
            if (bean.state == 128) {
                onThaw(true, ZMDownloadConstanst.THAWING_TEXT);
            } else if (bean.state == 256) {
                onThaw(false, ZMDownloadConstanst.THAW_ERROR_TEXT);
            } else {
                BaseLoadHolder.this.onError(bean, e, message);
            }
        }

        @Override
        public void onCompleted(LessonInfoBean bean, String message) {
            if (isBound(bean)) BaseLoadHolder.this.onCompleted(bean, message);
        }
    };

    public BaseLoadHolder(View itemView) {
        super(itemView);
    }

    private boolean isBound(LessonInfoBean bean) {
        return bean != null && uid != null && uid.equals(bean.getUid());
    }

    public void ready(LessonInfoBean bean, Params params, String message) {
    }

    public void onProgress(LessonInfoBean bean, float progress, String speed, String current, String total) {
    }

    public void onPause(LessonInfoBean bean, String message) {
    }

    public void onError(LessonInfoBean bean, Throwable e, String message) {
    }

    public void onCompleted(LessonInfoBean bean, String message) {
    }

    /**
     * Removes the row of the lesson with this uid from its list; lists that drop finished or
     * deleted rows override it.
     */
    public void notifyItemRemove(String uid) {
    }

    /**
     * @param isThawing true while the lesson is being thawed in the cloud, false when that failed
     * @param message   the text to show for it
     */
    public void onThaw(boolean isThawing, String message) {
    }
}
