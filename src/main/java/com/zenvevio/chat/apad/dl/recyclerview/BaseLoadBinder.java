package com.zenvevio.chat.apad.dl.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Multi-type binder whose rows follow their lesson's download (see {@link BaseLoadAdapter}). A
 * bound LessonInfoBean is the row's lesson; binders of other items set holder.model and
 * holder.uid themselves.
 */
public abstract class BaseLoadBinder<T, VH extends BaseLoadHolder> extends ItemViewBinder<T, VH> {

    private final List<ZMDownLoadCallBack> callBacks;
    private Context context;

    public BaseLoadBinder(List<ZMDownLoadCallBack> callBacks) {
        this.callBacks = callBacks;
    }

    public abstract int getLayoutId();

    public abstract VH onCreateViewHolder(View itemView);

    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        VH holder = onCreateViewHolder(inflater.inflate(getLayoutId(), parent, false));
        if (callBacks != null) callBacks.add(holder.callBack);
        ZMDownLoadManager.getInstance().addGlobalDownloadListener(holder.callBack);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        if (item instanceof LessonInfoBean) {
            holder.model = (LessonInfoBean) item;
            holder.uid = holder.model.getUid();
        }
        super.onBindViewHolder(holder, item, payloads);
    }
}
