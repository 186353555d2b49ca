package com.zenvevio.lib.whiteboard.bean;

/**
 * The lesson ended (endtime as the socket sent it).
 */
public class LessonEndBean {
    public String endtime;
}
