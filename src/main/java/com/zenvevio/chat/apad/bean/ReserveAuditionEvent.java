package com.zenvevio.chat.apad.bean;

/**
 *
 * 预约试听
 *
 */
public class ReserveAuditionEvent {
}
