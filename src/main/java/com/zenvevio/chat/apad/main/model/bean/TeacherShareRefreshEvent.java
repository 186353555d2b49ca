package com.zenvevio.chat.apad.main.model.bean;

/**
 * 老师共享在学科下刷新
 */

public class TeacherShareRefreshEvent {
}
