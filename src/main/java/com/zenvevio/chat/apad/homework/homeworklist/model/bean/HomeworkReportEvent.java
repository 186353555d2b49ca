package com.zenvevio.chat.apad.homework.homeworklist.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeworkReportEvent implements Serializable {
}
