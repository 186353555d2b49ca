package com.zenvevio.chat.apad.bean;

/**
 * 课程界面数据加载完成
 */
public class CourseReactFinishEvent {
}
