/*
 * Carries one public, non-final flag, isEnterBg, set by the constructor and writable by any
 * holder.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.event;

/**
 * Description:进入后台事件
 */
public class EnterBackgroundEvent {

    public boolean isEnterBg;

    public EnterBackgroundEvent(boolean isEnterBg) {
        this.isEnterBg = isEnterBg;
    }
}
