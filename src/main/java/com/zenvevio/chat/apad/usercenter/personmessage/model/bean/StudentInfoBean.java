package com.zenvevio.chat.apad.usercenter.personmessage.model.bean;

/**
 * Posted when the student's profile changed, so the pages showing it redraw from the cache.
 */
public class StudentInfoBean {
}
