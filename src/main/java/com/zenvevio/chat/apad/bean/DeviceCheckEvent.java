package com.zenvevio.chat.apad.bean;

/**
 * 设备检测
 */
public class DeviceCheckEvent {
}
