/*
 * Declares no fields or methods; an instance carries nothing beyond its type.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

public class UpdateLessonBean {

}
