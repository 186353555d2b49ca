package com.zenvevio.chat.apad.widgets.newcalendar.listener;

import android.view.View;

import com.zenvevio.chat.apad.widgets.newcalendar.bean.DateBean;

/**
 * <点击某天的接口>
 */
public interface OnSingleChooseListener {
    /**
     * <点击日期>
     *
     * @param view
     * @param position 在itemview中的位置
     * @param date     点击的天bean类
     */
    void onSingleChoose(View view, int position, DateBean date, boolean isClicked);
}
