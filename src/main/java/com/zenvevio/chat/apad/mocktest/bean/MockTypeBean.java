package com.zenvevio.chat.apad.mocktest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mock-test type tab (-1 and -2 are the app's own tabs).
 */
public class MockTypeBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
