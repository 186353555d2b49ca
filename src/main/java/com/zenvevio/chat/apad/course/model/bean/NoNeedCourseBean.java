/*
 * Wraps a single UnstartLessonsBean so it can be passed around as its own Serializable type.
 */
package com.zenvevio.chat.apad.course.model.bean;

import java.io.Serializable;

public class NoNeedCourseBean implements Serializable {
    /**
     * The no-argument constructor leaves the wrapped bean null until setUnstartLessonsBean runs.
     */
    public NoNeedCourseBean() {
    }
    public NoNeedCourseBean(UnstartLessonsBean unstartLessonsBean) {
        this.unstartLessonsBean = unstartLessonsBean;
    }

    private UnstartLessonsBean unstartLessonsBean;

    public UnstartLessonsBean getUnstartLessonsBean() {
        return unstartLessonsBean;
    }

    public void setUnstartLessonsBean(UnstartLessonsBean unstartLessonsBean) {
        this.unstartLessonsBean = unstartLessonsBean;
    }
}
