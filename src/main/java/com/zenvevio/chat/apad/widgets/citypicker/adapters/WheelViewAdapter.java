package com.zenvevio.chat.apad.widgets.citypicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 */
public interface WheelViewAdapter {

    /**
     * 获得普通布局.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获得空布局.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 获得总项数.
     */
    int getItemsCount();

    /**
     * 获得监听.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销监听.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
