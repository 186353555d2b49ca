/*
 * Carries one unread total, allCount, with a getter and no setter.
 */
package com.zenvevio.chat.apad.pushmsg.model.bean;

/**
 * 未读消息数
 */
public class MsgCountBean {

    private int allCount;

    public int getAllCount() {
        return allCount;
    }
}
