/*
 * Event carrying a position; CHAPTER and KNOWLEDGE are the two constants defined for it, 0 and 1.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 刷题相关事件
 */
public class BrushQuesEvent {
    public static final  int CHAPTER = 0;
    public static final  int KNOWLEDGE = 1;

    private int position;

    public BrushQuesEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
