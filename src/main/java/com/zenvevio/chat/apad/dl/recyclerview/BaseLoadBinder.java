/*
 * Registers each view holder the binder creates with the download manager, and on bind points the
 * holder at a LessonInfoBean item so only that lesson's reports reach it.
 */
package com.zenvevio.chat.apad.dl.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;

import java.util.List;

/**
 * Multi-type binder whose rows follow their lesson's download (see {@link BaseLoadAdapter}). A
 * bound LessonInfoBean is the row's lesson; binders of other items set holder.model and
 * holder.uid themselves.
 */
public abstract class BaseLoadBinder<T, VH extends BaseLoadHolder> extends BaseItemBinder<T, VH> {

    /**
     * Null is allowed; the callbacks then go to no owner list.
     */
    private final List<ZMDownLoadCallBack> callBacks;

    public BaseLoadBinder(List<ZMDownLoadCallBack> callBacks) {
        this.callBacks = callBacks;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        VH holder = super.onCreateViewHolder(inflater, parent);
        if (callBacks != null) callBacks.add(holder.callBack);
        // Added once per holder creation, so rebinding a holder does not add listeners.
        ZMDownLoadManager.getInstance().addGlobalDownloadListener(holder.callBack);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        // For other item types, model and uid keep the previous item's values until a subclass
        // sets them.
        if (item instanceof LessonInfoBean) {
            holder.model = (LessonInfoBean) item;
            holder.uid = holder.model.getUid();
        }
        super.onBindViewHolder(holder, item, payloads);
    }
}
