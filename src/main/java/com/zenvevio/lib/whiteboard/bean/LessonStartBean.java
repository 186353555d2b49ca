package com.zenvevio.lib.whiteboard.bean;

/**
 * The lesson started; begintime is the milliseconds already elapsed, as the socket sent it.
 */
public class LessonStartBean {
    public String begintime;
}
