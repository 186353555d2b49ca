/*
 * Holds one whiteboard action: a position, an id and name, options of caller-chosen type T, an end
 * flag and text, with setters and a toString that prints every field.
 */
package com.zenvevio.lib.base.model;

public class WhiteBoardEventBean<T> {
    float x;
    float y;
    double actionId;
    String actionName;
    T actionOptions;
    boolean isEnd;
    private String text;

    public void setActionId(double actionId) {
        this.actionId = actionId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public T getActionOptions() {
        return actionOptions;
    }

    public void setActionOptions(T actionOptions) {
        this.actionOptions = actionOptions;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * The double is narrowed to float, keeping about seven significant digits, so 1234567.89 is
     * stored as 1234567.875 and prints as 1234567.9.
     */
    public void setX(double x) {
        this.x = (float) x;
    }

    public void setY(double y) {
        this.y = (float) y;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "WhiteBoardEventBean x=" + x + ", y=" + y + ", actionId=" + actionId + ", actionName="
                + actionName + ", actionOptions=" + (actionOptions == null ? "null"
                : actionOptions.toString()) + ", isEnd=" + isEnd + ", text=" + text;
    }
}
