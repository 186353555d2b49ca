/*
 * A source-only annotation that groups three int camera state codes; it is not kept in compiled
 * classes.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraStatus {
    //摄像头不可用
    int MY_CAMERA_STATUS_MISS = -1;
    //摄像头开着
    int MY_CAMERA_STATUS_OPEN = 1;
    //摄像头关闭
    int MY_CAMERA_STATUS_CLOSE = 0;

}
