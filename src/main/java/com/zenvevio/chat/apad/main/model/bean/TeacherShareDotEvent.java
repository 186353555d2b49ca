package com.zenvevio.chat.apad.main.model.bean;

/**
 * 老师共享底部导航小圆点
 */

public class TeacherShareDotEvent {
}
