package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

/**
 * 错题本右側的选择事件
 */

public class WrongQuestionEventBean {

}
