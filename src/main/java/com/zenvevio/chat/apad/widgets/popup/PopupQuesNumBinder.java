/*
 * Draws a question-number chip whose colors and icon depend on the bean's strId, and whose
 * GradientDrawableUtil value changes with selection. Taps on the number go through the holder to
 * CommonPopup.clickItem, and the resulting refresh rebinds the chip with the new selection.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;

public class PopupQuesNumBinder extends PopupItemBinder<PopupBean, PopupQuesNumBinder.ViewHolder> {

    public PopupQuesNumBinder(CommonPopup commonPopup) {
        super(commonPopup);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView, commonPopup);
    }


    /**
     * Starts from the blue style with value 1, then overrides per strId. Cases "0" and "1" hide
     * the icon. Cases "2" to "4" show it with a different image each, which replaces a recycled
     * holder's previous icon.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, PopupBean popupBean) {

        //需要覆盖默认的选中样式
        GradientDrawableUtil.setBackgrounDrawable(holder.tv_question_num, R.color.color_blue_EBF7FF, -1, 1, R.color.color_blue_2CA5F3);
        // The cast assumes the number view's parent is a RelativeLayout. A bottomMargin of 30 is
        // in pixels and is reapplied on each bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_question_num.getLayoutParams();
        layoutParams.bottomMargin = 30;
        holder.tv_question_num.setLayoutParams(layoutParams);

        holder.tv_question_num.setText(popupBean.content);
        // Blue text is the default, and only strId "0" replaces it with grey.
        holder.tv_question_num.setTextColor(getColor(R.color.color_blue_2CA5F3));

        String s = popupBean.strId;
        // A null strId throws NullPointerException at this switch. Any value outside "0" to "4"
        // keeps the blue style set above.
        switch (s) {
            case "0":
                holder.iv_type.setVisibility(View.GONE);
                holder.tv_question_num.setTextColor(getColor(R.color.color_999999));
                setDrawable(holder, R.color.white, R.color.color_999999);
                break;
            case "1":
                holder.iv_type.setVisibility(View.GONE);
                setDrawable(holder, R.color.color_blue_EBF7FF, R.color.color_blue_2CA5F3);
                break;
            case "2":
                initBg(holder);
                holder.iv_type.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_right_small));
                break;
            case "3":
                initBg(holder);
                holder.iv_type.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_wrong_small));
                break;
            case "4":
                initBg(holder);
                holder.iv_type.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_half_right_small));
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the icon cases: shows the icon and applies the blue colors.
     */
    private void initBg(ViewHolder holder) {
        holder.iv_type.setVisibility(View.VISIBLE);
        setDrawable(holder, R.color.color_blue_EBF7FF, R.color.color_blue_2CA5F3);
    }

    /**
     * Reads selection from holder.item, which PopupItemBinder sets before this bind. It passes 3
     * for a selected bean and 1 otherwise.
     */
    private void setDrawable(ViewHolder holder, int noChooseColor, int chooseColorRes) {
        GradientDrawableUtil.setBackgrounDrawable(holder.tv_question_num, noChooseColor, -1, holder.item.isSelected ? 3 : 1, chooseColorRes);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_num_type;
    }

    class ViewHolder extends PopupBinderViewHolder {
        @BindView(R.id.tv_question_num)
        TextView tv_question_num;
        @BindView(R.id.iv_type)
        ImageView iv_type;

        public ViewHolder(View itemView, CommonPopup commonPopup) {
            super(itemView, commonPopup);
            // Only the number view routes clicks. Taps elsewhere in the row are not handled here.
            tv_question_num.setOnClickListener(this);
        }
    }

}
