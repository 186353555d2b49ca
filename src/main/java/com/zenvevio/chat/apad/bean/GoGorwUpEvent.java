/*
 * Event carrying a position that selects a growth menu entry; constants 0 to 4 name the entries,
 * but the constructor accepts any int unchecked and there is no setter.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 打开成长界面
 */
public class GoGorwUpEvent {

    /**
     * 当成长菜单点击的是我的作业
     */
    public static final int MY_HOMEWORK = 0;
    /**
     * 小测试
     */
    public static final int EXAMINATION = 1;
    /**
     * 错题
     */
    public static final int WRONG_QUESTION = 2;
    /**
     * 按章练习
     */
    public static final int EXERCISE_BY_CHAPTER = 3;
    /**
     * 刷题
     */
    public static final int DO_EXERCISE = 4;

    private int position;

    public GoGorwUpEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
