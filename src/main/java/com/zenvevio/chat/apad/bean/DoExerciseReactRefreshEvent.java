package com.zenvevio.chat.apad.bean;

/**
 * 描述: 做题页关闭后刷新作业或错题本
 */
public class DoExerciseReactRefreshEvent {

    /**
     * The page to refresh: "Homework" or "HomeworkWrongBook".
     */
    private String from;

    public DoExerciseReactRefreshEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
