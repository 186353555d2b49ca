package com.zenvevio.chat.apad.bean;

/**
 * 课程评价界面加载完毕
 */
public class CourseEvaluateReactFinishEvent {
}
