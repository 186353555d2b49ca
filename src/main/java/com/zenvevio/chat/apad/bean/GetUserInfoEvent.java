package com.zenvevio.chat.apad.bean;

/**
 * 获取用户信息
 */
public class GetUserInfoEvent {
}
