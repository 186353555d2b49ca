package com.zenvevio.chat.apad.usercenter.taskCenter.model.bean;

/**
 * Section title row of the task list: the task type its tasks belong to.
 */
public class TaskCenterDivideBean {

    private String type;

    public TaskCenterDivideBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
