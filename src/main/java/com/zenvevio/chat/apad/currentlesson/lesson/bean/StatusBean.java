package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatusBean implements Serializable {
}
