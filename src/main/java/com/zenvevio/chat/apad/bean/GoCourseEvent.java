/*
 * Event holding the target sub-page position, fixed at construction.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 切换到课程页的某个子页 (0 列表, 1 日历)
 */
public class GoCourseEvent {

    private int position;

    public GoCourseEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
