/*
 * Contract for a recycler view that shows several item types. It registers one class against many
 * item binders and pushes, appends, reads or replaces whole BaseItems collections.
 */
package com.zenvevio.chat.library.base.ui;

import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;

import me.drakeet.multitype.OneToManyEndpoint;

/**
 * Description: 多 type 的 rcy
 */

public interface IBaseMultiTypeRecyclerView {

     OneToManyEndpoint registerOneToMore(Class<?> clazz, BaseItemBinder... baseItemRcyAdapters);

     void setRcyBackground(int color);

     void notifyData(BaseItems datas);

     void notifyDataAddAll(BaseItems items);

     BaseItems getData();

     boolean setItemData(BaseItems items);

     void register();


}
