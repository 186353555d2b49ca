package com.zenvevio.chat.apad.dl.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRcyAdapter;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;

import java.util.List;

/**
 * List adapter whose rows follow their lesson's download. Each new row's callback is registered
 * with the download manager and added to the owner's list, so the owner can unregister them all
 * when its view goes away.
 */
public abstract class BaseLoadAdapter<T extends ModelWrapper<LessonInfoBean>, VH extends BaseLoadHolder> extends BaseRcyAdapter<T, VH> {

    protected Context context;
    private final List<ZMDownLoadCallBack> callBacks;

    public BaseLoadAdapter(List<T> datas, List<ZMDownLoadCallBack> callBacks) {
        super(datas);
        this.callBacks = callBacks;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        VH holder = super.onCreateViewHolder(parent, viewType);
        if (callBacks != null) callBacks.add(holder.callBack);
        ZMDownLoadManager.getInstance().addGlobalDownloadListener(holder.callBack);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T data = getDatas().get(position);
        holder.item = data;
        holder.model = data.model;
        holder.uid = data.model == null ? null : data.model.getUid();
        super.onBindViewHolder(holder, position);
    }
}
