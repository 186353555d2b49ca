package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkGradeBean implements Serializable {
}
