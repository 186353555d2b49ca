package com.zenvevio.chat.apad.widgets.newcalendar.listener;

/**
 * <时间选择的viewpager滑动接口>
 */
public interface OnPagerChangeListener {
    /**
     * 注释：Viewpager滑动时
     *
     * @param date 返回当前的年月日
     */
    void onPagerChanged(int[] date);

    /**
     * Second callback of the same contract; the interface sets no order between the two.
     */
    void stopTimer();
}
