package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnLineHelpPicBean implements Serializable {
}
