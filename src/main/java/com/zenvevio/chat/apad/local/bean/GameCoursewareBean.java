package com.zenvevio.chat.apad.local.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameCoursewareBean implements Serializable {
}
