package com.zenvevio.chat.apad.bean;

/**
 * 描述: 更换了头像
 */

public class UpdateAvatarSuccessEvent {
}
