package com.zenvevio.chat.library.widgets.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * BaseRecyclerAdapter for rows of one layout: subclasses give the layout id, wrap the inflated row
 * in their own holder type and bind items to that holder.
 */
public abstract class BaseRcyAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {

    public BaseRcyAdapter(List<T> datas) {
        super(null, datas);
    }

    public abstract int getLayoutId();

    public abstract VH onCreateViewHolder(View itemView);

    public abstract void onBind(VH holder, int position, T data);

    public Context getContext() {
        return context;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return (BaseViewHolder) onCreateViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBind(BaseViewHolder holder, int realPosition, T data) {
        onBind((VH) (RecyclerView.ViewHolder) holder, realPosition, data);
    }
}
