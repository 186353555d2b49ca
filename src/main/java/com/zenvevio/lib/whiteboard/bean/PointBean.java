package com.zenvevio.lib.whiteboard.bean;

/**
 * One touch point of a local stroke: its action (down, move, up), position and end flag.
 */
public class PointBean {
    public int action;
    public float x;
    public float y;
    public boolean isEnd;
}
