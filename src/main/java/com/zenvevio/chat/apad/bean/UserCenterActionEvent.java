/*
 * Immutable event carrying one int action code, set at construction; the class itself places no
 * range or check on the code.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 从其他页面跳到个人资料并直接执行某个操作 (选地区、换头像、选性别)
 */
public class UserCenterActionEvent {

    private int action;

    public UserCenterActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
