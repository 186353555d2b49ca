/*
 * Renders a PopupBean as a checkable row made of a container and a text label. onBindViewHolder
 * sets the label from content. It colors the text and the container background from isSelected.
 * Taps land on the whole rl_check container, and onClick passes them to the base holder only for
 * unselected items or for items that allow reselection.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;

public class PopupTvIvBinder extends PopupItemBinder<PopupBean,PopupTvIvBinder.ViewHolder> {
    public PopupTvIvBinder( CommonPopup commonPopup) {
        super(commonPopup);
    }

    @Override
    public PopupTvIvBinder.ViewHolder onCreateViewHolder(View view) {
        return new PopupTvIvBinder.ViewHolder(view,commonPopup);
    }
    @Override
    protected void onBindViewHolder(PopupTvIvBinder.ViewHolder holder, PopupBean popupBean) {
        holder.tv_check.setText(popupBean.content);
        // The text color and the background are each chosen by a ternary on isSelected. This gives
        // the same pairing as the state binders, but the background goes on rl_check and not on
        // the label.
        holder.tv_check.setTextColor(resources.getColor(popupBean.isSelected?R.color.color_FF5D45:R.color.text_assit_title));
        holder.rl_check.setBackground(resources.getDrawable(popupBean.isSelected?R.drawable.bg_home_work_filter_selector:R.drawable.bg_home_work_filter_text));
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_pop_tv_iv;
    }
     class ViewHolder extends PopupBinderViewHolder {
        @BindView(R.id.rl_check)
        RelativeLayout rl_check;
        @BindView(R.id.tv_check)
        TextView tv_check;

        public ViewHolder(View itemView, CommonPopup commonPopup) {
            super(itemView, commonPopup);
            // The listener is set on rl_check, not on tv_check, so a tap anywhere in the row
            // container counts.
            rl_check.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // A tap on an already selected item is ignored unless isEnableMuliSel or
            // isCancleableSelfAndSingleSel is set. An unselected item always forwards the tap.
            if(!item.isSelected || item.isEnableMuliSel ||item.isCancleableSelfAndSingleSel){
                super.onClick(view);
            }
        }
    }
}
