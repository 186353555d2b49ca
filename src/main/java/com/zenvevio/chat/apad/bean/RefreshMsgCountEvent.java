package com.zenvevio.chat.apad.bean;

/**
 * 刷新消息数量
 *
 */
public class RefreshMsgCountEvent {
}
