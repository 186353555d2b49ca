package com.zenvevio.chat.apad.homework.homeworklist.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeWorkListBean implements Serializable {

    public static class DataListBean implements Serializable {
    }
}
