package com.zenvevio.chat.apad.usercenter.personmessage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentInfoBean implements Serializable {
}
