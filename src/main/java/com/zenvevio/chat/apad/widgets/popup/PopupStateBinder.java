/*
 * Shows each PopupBean as one state label in a popup list that is tied to a shared CommonPopup.
 * onCreateViewHolder builds a holder that carries that popup. onBindViewHolder fills tv_state from
 * content and styles it from isSelected. A tap on the label reaches the base holder's click
 * handling only when the selection filter in onClick lets it through.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;

public class PopupStateBinder extends PopupItemBinder<PopupBean,PopupStateBinder.ViewHolder> {
    public PopupStateBinder( CommonPopup commonPopup) {
        super(commonPopup);
    }

    @Override
    public PopupStateBinder.ViewHolder onCreateViewHolder(View view) {
        return new PopupStateBinder.ViewHolder(view,commonPopup);
    }
    @Override
    protected void onBindViewHolder(PopupStateBinder.ViewHolder holder, PopupBean popupBean) {
        // A selected item gets color_FF5D45 text on the selector background. Any other item gets
        // text_assit_title on the plain filter background. Both branches set both properties, so a
        // recycled holder never keeps the previous item's style.
        if(popupBean.isSelected){
            holder.tv_state.setTextColor(resources.getColor(R.color.color_FF5D45));
            holder.tv_state.setBackground(resources.getDrawable(R.drawable.bg_home_work_filter_selector));
        }else {
            holder.tv_state.setTextColor(resources.getColor(R.color.text_assit_title));
            holder.tv_state.setBackground(resources.getDrawable(R.drawable.bg_home_work_filter_text));
        }
        holder.tv_state.setText(popupBean.content);
    }
    @Override
    public int getLayoutId() {
        return R.layout.multitype_item_state_tv;
    }
     class ViewHolder extends PopupBinderViewHolder {
        @BindView(R.id.tv_state)
        TextView tv_state;

        public ViewHolder(View itemView, CommonPopup commonPopup) {
            super(itemView, commonPopup);
            // tv_state must already be non-null when this line runs, otherwise setOnClickListener
            // throws NullPointerException.
            tv_state.setOnClickListener(this);
        }

         @Override
         public void onClick(View view) {
             // An unselected item always forwards the tap. An item that is already selected
             // forwards it only if isEnableMuliSel or isCancleableSelfAndSingleSel is set. For
             // example, tapping the selected entry of a plain single-choice list does nothing.
             if(!item.isSelected || item.isEnableMuliSel ||item.isCancleableSelfAndSingleSel){
                 super.onClick(view);
             }
        }
    }
}
