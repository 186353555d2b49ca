package com.zenvevio.chat.apad.bean;

/**
 * 描述：用户签到的实体类
 */

public class UserSignBean {
}
