package com.zenvevio.chat.apad.homework.homeworkshow.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {
}
