package com.zenvevio.chat.apad.home.ui.view;

/**
 * des:点击事件接口
 */

public interface IOnClickListener {

    /**
     * view转换点击事件
     * @param position 记录来源标识
     * @param object   传递的数据
     */
    void onViewClick(int position, Object object);

}
