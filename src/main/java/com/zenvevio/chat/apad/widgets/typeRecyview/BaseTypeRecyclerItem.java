/*
 * Abstract row renderer for one view type: the recycler view stores its adapter, holder and bound
 * item here, and subclasses supply the layout, one-time setup and binding.
 */
package com.zenvevio.chat.apad.widgets.typeRecyview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个 item
 *
 * @param <T> 数据类型
 */

public abstract class BaseTypeRecyclerItem<T extends TypeBean> {

    RecyclerView.Adapter adapter;
    protected T item;
    RecyclerView.ViewHolder mHolder;

    /**
     * Works only once the holder has been assigned at view creation.
     */
    protected Context getContext() {
        return mHolder.itemView.getContext();
    }

    public abstract int layoutId();

    /**
     * 初始化控件，对控件做一些配置
     */
    public abstract void init();


    protected abstract void onBindViewHolder(T mItems, int position);
}
