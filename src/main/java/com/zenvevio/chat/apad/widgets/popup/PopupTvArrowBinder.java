/*
 * Renders a PopupBean as a text row with a right-side switch icon. onBindViewHolder sets content,
 * picks the icon from whether strId is null, and applies a fixed rounded background. The holder
 * forwards every tap on tv_arrow to the base holder's click handling.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.utils.DrawableUtils;

public class PopupTvArrowBinder extends PopupItemBinder<PopupBean,PopupTvArrowBinder.ViewHolder> {
    public PopupTvArrowBinder( CommonPopup commonPopup) {
        super(commonPopup);
    }

    @Override
    public PopupTvArrowBinder.ViewHolder onCreateViewHolder(View view) {
        return new PopupTvArrowBinder.ViewHolder(view,commonPopup);
    }
    @Override
    protected void onBindViewHolder(PopupTvArrowBinder.ViewHolder holder, PopupBean popupBean) {
        holder.tv_arrow.setText(popupBean.content);
        // A null strId shows button_switch_open and any non-null value shows button_switch_off.
        // The zeros leave the left, top and bottom drawables empty.
        holder.tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0,0,popupBean.strId==null? R.drawable.button_switch_open:R.drawable.button_switch_off,0);
        // The background does not depend on popupBean. Every row gets the same getRoundDrawable
        // call with 10, 0 and color_F3F4F7.
        holder.tv_arrow.setBackground(DrawableUtils.getRoundDrawable(10,getColor(R.color.color_F3F4F7),0,getColor(R.color.color_F3F4F7)));
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_pop_tv_arrow;
    }
     class ViewHolder extends PopupBinderViewHolder {
        @BindView(R.id.tv_arrow)
        TextView tv_arrow;

        public ViewHolder(View itemView, CommonPopup commonPopup) {
            super(itemView, commonPopup);
            // This holder does not override onClick, so taps are forwarded whether or not the item
            // is selected.
            tv_arrow.setOnClickListener(this);
        }
    }
}
