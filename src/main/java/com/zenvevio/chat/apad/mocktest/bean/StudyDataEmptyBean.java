package com.zenvevio.chat.apad.mocktest.bean;

/**
 * 刷题界面空界面
 */
public class StudyDataEmptyBean {
}
