package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SourceFlagBean implements Serializable {
}
