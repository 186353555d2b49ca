/*
 * Hooks each view holder up to download events once, when it is created, then points it at the
 * current row's lesson on every bind, so that the holder filters those events by that lesson.
 */
package com.zenvevio.chat.apad.dl.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRcyAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;

import java.util.List;

/**
 * List adapter whose rows follow their lesson's download. Each new row's callback is registered
 * with the download manager and added to the owner's list, so the owner can unregister them all
 * when its view goes away.
 */
public abstract class BaseLoadAdapter<T extends ModelWrapper<LessonInfoBean>, VH extends BaseLoadHolder> extends BaseRcyAdapter<T, VH> {

    /**
     * May be null; the callbacks are then still registered with the download manager, but no owner
     * list collects them for removal.
     */
    private final List<ZMDownLoadCallBack> callBacks;

    public BaseLoadAdapter(List<T> datas, List<ZMDownLoadCallBack> callBacks) {
        super(datas);
        this.callBacks = callBacks;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Each holder the base adapter creates must be a BaseLoadHolder, or this cast throws
        // ClassCastException.
        BaseLoadHolder loadHolder = (BaseLoadHolder) holder;
        if (callBacks != null) callBacks.add(loadHolder.callBack);
        // Registered per created holder, not per bind, so a recycled holder keeps a single
        // listener and only its uid changes.
        ZMDownLoadManager.getInstance().addGlobalDownloadListener(loadHolder.callBack);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BaseLoadHolder loadHolder = (BaseLoadHolder) holder;
        T data = getDatas().get(position);
        loadHolder.item = data;
        loadHolder.model = data.model;
        // A wrapper with no model leaves uid null, and the holder then ignores every download
        // report.
        loadHolder.uid = data.model == null ? null : data.model.getUid();
        // The fields are set first so anything the base bind runs already sees this row's lesson.
        super.onBindViewHolder(holder, position);
    }

    public int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }
}
