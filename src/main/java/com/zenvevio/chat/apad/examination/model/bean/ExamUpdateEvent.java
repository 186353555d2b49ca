package com.zenvevio.chat.apad.examination.model.bean;

//  考试更改通知
public class ExamUpdateEvent {
}
