/*
 * Event exposing one public, non-final isShow flag set by its constructor.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 显示添加到桌面指引
 *
 */
public class OpenAlterWindowsEvent {

    public boolean isShow;

    public OpenAlterWindowsEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
