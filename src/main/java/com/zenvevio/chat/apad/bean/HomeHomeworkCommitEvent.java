package com.zenvevio.chat.apad.bean;

/**
 * 提交实战作业后请求
 */
public class HomeHomeworkCommitEvent {
}
