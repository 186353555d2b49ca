package com.zenvevio.chat.apad.usercenter.taskCenter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskCenterDivideBean implements Serializable {
}
