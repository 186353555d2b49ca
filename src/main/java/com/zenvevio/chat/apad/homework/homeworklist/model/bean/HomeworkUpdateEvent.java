/*
 * Has no fields or methods; an instance carries nothing beyond its type.
 */
package com.zenvevio.chat.apad.homework.homeworklist.model.bean;

public class HomeworkUpdateEvent {
}
