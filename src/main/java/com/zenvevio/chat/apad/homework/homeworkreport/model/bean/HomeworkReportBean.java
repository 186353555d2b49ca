package com.zenvevio.chat.apad.homework.homeworkreport.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeworkReportBean implements Serializable {

    public static class SetBean implements Serializable {
    }

    public static class SetBeanX implements Serializable {
    }

    public static class SheetInfoBean implements Serializable {
    }

    public static class SubjectListDetailBean implements Serializable {
    }
}
