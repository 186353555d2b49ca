/*
 * Bundles three filter strings, grade, course and orderBy, set together in the constructor and
 * each readable and replaceable afterwards through its own getter and setter.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

public class PublicLessonFilterEvent {

    /**
     * Stores the arguments as given; nulls are kept and nothing is checked.
     */
    public PublicLessonFilterEvent(String grade,String course,String orderBy){
        this.grade = grade;
        this.course = course;
        this. orderBy = orderBy;
    }
    private String grade;

    private String course;

    private String orderBy;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
