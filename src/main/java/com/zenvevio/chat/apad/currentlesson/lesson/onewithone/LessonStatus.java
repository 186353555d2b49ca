/*
 * Lesson state kept in static fields: class type, pre-start settings, and the local mute and
 * camera flags.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;

public class LessonStatus {
    public static BeforeStartBean beforeStartBean;
    public static int MY_MUTE_STATUS = 1;
    public static int MY_CAMERA_STATUS = 1;
    public static int classType;//班型  1--口语一对多     2--小增课
}
