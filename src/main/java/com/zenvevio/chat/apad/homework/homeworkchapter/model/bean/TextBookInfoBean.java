/*
 * One type serves both levels: an entry's textbook list holds more TextBookInfoBean objects, which
 * Gson parses recursively.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A textbook version, or a publisher with its textbook versions.
 */
public class TextBookInfoBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Null on entries whose JSON has no textbook key.
     */
    @SerializedName("textbook")
    private List<TextBookInfoBean> textbook;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TextBookInfoBean> getTextbook() {
        return textbook;
    }
}
