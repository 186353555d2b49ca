/*
 * Event with two flags, both set in the constructor, that tell receivers which of the two follow
 * lists to refresh.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 关注双方刷新
 */

public class StuPartnerEvent {

    public boolean isRefreshFocusMe;
    public boolean isRefreshFocus;

    public StuPartnerEvent(boolean isRefreshFocusMe, boolean isRefreshFocus) {
        this.isRefreshFocusMe = isRefreshFocusMe;
        this.isRefreshFocus = isRefreshFocus;
    }
}
