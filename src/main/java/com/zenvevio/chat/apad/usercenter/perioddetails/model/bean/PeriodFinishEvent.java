package com.zenvevio.chat.apad.usercenter.perioddetails.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PeriodFinishEvent implements Serializable {
}
