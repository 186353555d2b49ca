package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InviteBean implements Serializable {

    public static class GradeSubjectBean implements Serializable {
    }
}
