/*
 * Base binder for popup rows whose holders extend PopupBinderViewHolder. It keeps the owning
 * CommonPopup for building holders and hands each bound bean to its holder.
 */
package com.zenvevio.chat.apad.widgets.popup;

import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

import java.util.List;

/**
 * 方便获取 commonpopup 等数据
 */
public abstract class PopupItemBinder<T extends PopupBean, VH extends PopupBinderViewHolder> extends BaseItemBinder<T, VH> {
    public CommonPopup commonPopup;

    public PopupItemBinder(CommonPopup commonPopup) {
        this.commonPopup = commonPopup;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, T t, List<Object> payloads) {
        // Set before the state-specific bind, so that bind and later clicks see the bean currently
        // shown.
        viewHolder.item =  t;
        super.onBindViewHolder(viewHolder,t,payloads);
    }


}
