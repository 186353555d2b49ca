/*
 * Holds one filter option as an integer key and a display name.
 */
package com.zenvevio.chat.apad.mocktest.bean;

public class FilterItemBean {
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
