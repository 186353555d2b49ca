/*
 * Renders a state-1 row as a single text view showing the bean's content. It sets no click
 * listener and keeps no reference to CommonPopup.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class PopupDescBinder extends BaseItemBinder<PopupBean, PopupDescBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, PopupBean popupBean) {
        holder.tv_desc.setText(popupBean.content);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain tv_desc.
        return R.layout.multitype_item_desc_tv;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_desc)
        TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
