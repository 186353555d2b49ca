package com.zenvevio.chat.apad.bean;

/**
 * 请求登录
 *
 */
public class RequestLoginEvent {
}
