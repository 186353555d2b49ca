package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseHourTypeBean implements Serializable {
}
