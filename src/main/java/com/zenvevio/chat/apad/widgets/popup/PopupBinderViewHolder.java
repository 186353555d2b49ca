/*
 * Base holder for popup rows that reports a click back to CommonPopup with the bean and adapter
 * position. PopupItemBinder sets item before each bind, and subclasses attach this holder as the
 * click listener.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class PopupBinderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected CommonPopup commonPopup;
    protected PopupBean item;

    public PopupBinderViewHolder(View itemView, CommonPopup commonPopup) {
        super(itemView);
        // Binding here, in the base constructor, means subclass view fields are already set when
        // their own constructor bodies run.
        ButterKnife.bind(this, itemView);
        this.commonPopup=commonPopup;

    }


    @Override
    public void onClick(View v) {
        commonPopup.clickItem(v,item,getAdapterPosition(),true);

    }
}
