package com.zenvevio.chat.apad.homework.homeworkshow.model.bean;

import java.io.Serializable;

/**
 * A question of the homework and exam web pages; the page itself holds its content, the native
 * list only counts it.
 */
public class QuestionBean implements Serializable {
}
