/*
 * Renders a PopupBean as a two-column row with a selection underline. It extends BaseItemBinder
 * directly, so it needs no CommonPopup, and its holder sets no click listener. onBindViewHolder
 * splits content into left and right text and shows line only for selected items.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class PopupTwoTvRightLelfBinder extends BaseItemBinder<PopupBean,PopupTwoTvRightLelfBinder.ViewHolder> {
    @Override
    public PopupTwoTvRightLelfBinder.ViewHolder onCreateViewHolder(View view) {
        return new PopupTwoTvRightLelfBinder.ViewHolder(view);
    }
    @Override
    protected void onBindViewHolder(PopupTwoTvRightLelfBinder.ViewHolder holder, PopupBean popupBean) {
        // content is split on a space. "Math 12" gives "Math" and "12", while "Math" alone leaves
        // the right text empty. Further tokens are ignored.
        String arr[] = popupBean.content.split(" ");
        // A null content throws NullPointerException at the split. Leading or doubled spaces give
        // empty tokens. For example, " 12" leaves the left text empty with "12" on the right, and
        // "Math  12" shows "Math" and an empty right text.
        holder.tv_type.setText(arr[0]);
        holder.tv_right_all_num.setText(arr.length > 1 ? arr[1] : "");
        // GONE rather than INVISIBLE means unselected rows give up the line's space. Setting
        // visibility on every bind resets recycled rows.
        holder.line.setVisibility(popupBean.isSelected? View.VISIBLE:View.GONE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.multitype_item_two_tv_rl;
    }
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_left)
        TextView tv_type;
        @BindView(R.id.tv_right)
        TextView tv_right_all_num;
        @BindView(R.id.line)
        View line;

        /**
         * Only the base constructor runs here, so rows bound by this holder react to no taps of
         * their own.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
