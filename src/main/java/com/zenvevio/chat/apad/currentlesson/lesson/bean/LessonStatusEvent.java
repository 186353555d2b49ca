/*
 * An empty type with no fields, so its class alone carries meaning.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

public class LessonStatusEvent {
}
