/*
 * Renders a PopupBean as a plain title row in a popup list. Binding only copies content into
 * tv_title. isSelected is ignored, so the row's look never changes with selection.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;

public class PopupStateTitleBinder extends PopupItemBinder<PopupBean,PopupStateTitleBinder.ViewHolder> {
    public PopupStateTitleBinder( CommonPopup commonPopup) {
        super(commonPopup);
    }

    @Override
    public PopupStateTitleBinder.ViewHolder onCreateViewHolder(View view) {
        return new PopupStateTitleBinder.ViewHolder(view,commonPopup);
    }
    @Override
    protected void onBindViewHolder(PopupStateTitleBinder.ViewHolder holder, PopupBean popupBean) {
        // Only the text is set here, so color and background come from item_pop_tv_title unchanged
        // for every item.
        holder.tv_title.setText(popupBean.content);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_pop_tv_title;
    }
     class ViewHolder extends PopupBinderViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * Unlike the state binders, this constructor attaches no click listener and overrides no
         * onClick.
         */
        public ViewHolder(View itemView, CommonPopup commonPopup) {
            super(itemView, commonPopup);
        }
    }
}
