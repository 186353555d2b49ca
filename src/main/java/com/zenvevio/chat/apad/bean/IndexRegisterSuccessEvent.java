package com.zenvevio.chat.apad.bean;

/**
 * 注册成功
 */
public class IndexRegisterSuccessEvent {
}
