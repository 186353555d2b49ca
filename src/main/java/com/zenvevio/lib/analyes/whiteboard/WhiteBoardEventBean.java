/*
 * Holds one whiteboard event: logical x and y, action id and name, graph id, end flag, optional
 * text, and an options payload whose type varies with the action name.
 * WhiteBoardEditUtil.dealEditData reads this payload and creates it when it is missing.
 * Coordinates are set as doubles and stored as floats. The list of change beans is created on
 * first access.
 */
package com.zenvevio.lib.analyes.whiteboard;

import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardEventBean<T> {

    /**
     * x : 80
     * y : 20
     * actionId : 512
     * actionName : radius
     * actionOptions : [5,"rgba(72,194,64,0)"]
     * isEnd : true
     */
    double actionId;
    private String text;

    public boolean isEnd() {
        return isEnd;
    }

    public String getGraphId() {
        return graphId;
    }

    /**
     * Returns this so calls can be chained.
     */
    public WhiteBoardEventBean<T> setGraphId(String graphId) {
        this.graphId = graphId;
        return this;
    }

    /**
     * 在白板的逻辑坐标X。
     */
    float x;
    /**
     * 在白板的逻辑坐标Y。
     */
    float y;

    String graphId;// 图形ID，用于图形操作，例如删除、修改。
    /**
     * 动作名称，用于描述这是哪个动作
     */
    String actionName;
    /**
     * Stays null until getChangeList is first called.
     */
    private ArrayList<WhiteBoardToolChangeBean> changBeansList;

    /**
     * 配置信息，根据actionName的不同而变化
     */
    T actionOptions;
    /**
     * 本次画线是否结束
     */

    boolean isEnd;

    public double getActionId() {
        return actionId;
    }

    public void setActionId(double actionId) {
        this.actionId = actionId;
    }

    public String getActionName() {
        return actionName;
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

    public float getX() {
        return x;
    }

    public void setX(double x) {
        // The narrowing cast drops any precision beyond float.
        this.x = (float) x;
    }

    public float getY() {
        return y;
    }

    public void setY(double y) {
        this.y = (float) y;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<WhiteBoardToolChangeBean> getChangeList() {
        // The first call allocates a list with capacity 3, and later calls return that same list,
        // so callers add to it in place.
        if (changBeansList == null) {
            changBeansList = new ArrayList<>(3);
        }
        return changBeansList;
    }

    @Override
    public String toString() {
        // A null payload is printed as "null" through string concatenation.
        return "WhiteBoardEventBean x=" + x + ", y=" + y + ", actionId=" + actionId + ", actionName=" + actionName + ", actionOptions=" + (actionOptions == null ? actionOptions : actionOptions.toString())
                + ", isEnd=" + isEnd + ", text=" + text;
    }
}
