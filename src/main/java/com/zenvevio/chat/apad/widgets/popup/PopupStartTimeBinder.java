/*
 * Shows the state-4 row's start-time text. A tap on the text goes through CommonPopup.clickItem.
 * CommonPopup.showPickerView opens a two-level year and month picker on this same instance. A
 * choice is reported to onSelectDate, then written as a label into the bean and text view of the
 * row bound last.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.picker.CustomOptionsPickerView;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

import java.util.List;

/**
 * 开始时间 滚轮控制器。
 */
public class PopupStartTimeBinder extends BaseItemBinder<PopupBean, PopupStartTimeBinder.ViewHolder> {
    /**
     * Hold the last bound row. With more than one state-4 row, picker results go to whichever row
     * was bound last.
     */
    private PopupBean item;
    private ViewHolder holder;
    private String selectyear;
    private String selectMonth;
    private CommonPopup commonPopup;

    public PopupStartTimeBinder(CommonPopup commonPopup) {
        this.commonPopup = commonPopup;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, PopupBean popupBean) {
        this.holder = holder;
        this.item = popupBean;
        holder.tv_start_time.setText(popupBean.content);
        // The listener captures this call's bean, so clicks use their own row's bean, unlike
        // picker results.
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonPopup.clickItem((TextView) v, popupBean);
            }
        });
    }

    public void showPickerView(List<String> yearData, List<List<String>> monthData, Context context) {
        CustomOptionsPickerView customOptionsPickerView = new CustomOptionsPickerView.Builder(context, new CustomOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes yearData and also chooses that year's month list, which option2
                // then indexes. Example: options1 = 1 and option2 = 0 take yearData[1] and
                // monthData[1][0], so monthData needs one list per year.
                selectyear =  yearData.get(options1);
                selectMonth = monthData.get(options1).get(option2);
                // The hook runs before the label changes.
                commonPopup.onSelectDate(selectyear, selectMonth);
                setTimeToDialog();
            }
        }).setTitleText(context.getResources().getString(R.string.pick_time))
                .setPaddingLeft((int) context.getResources().getDimension(R.dimen.x100))
                .isDialog(true).isBottomDialog(true).setIsDimDisable(true)

                .build();

        customOptionsPickerView.setPicker(yearData, monthData);//二级选择器
        customOptionsPickerView.show();
    }

    /**
     * Needs a prior bind, because item and holder are null until then. The label is stored in the
     * bean so a rebind shows it again.
     */
    private void setTimeToDialog() {
        item.content = selectyear + "年" + selectMonth + "月";
        holder.tv_start_time.setText(item.content);
    }


    @Override
    public int getLayoutId() {
        return R.layout.popup_multitype_start_time;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
