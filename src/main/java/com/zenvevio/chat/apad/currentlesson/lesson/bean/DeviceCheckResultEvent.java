/*
 * Wraps one UploadDeviceInfoBean so a device check result travels as one object.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

public class DeviceCheckResultEvent {
    public UploadDeviceInfoBean uploadDeviceInfoBean;

}
