package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicsListBean implements Serializable {

    public static class TopicListBean implements Serializable {
    }

    public static class TopicTabBean implements Serializable {
    }
}
