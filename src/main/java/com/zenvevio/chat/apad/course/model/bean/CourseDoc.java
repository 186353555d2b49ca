/*
 * Describes one course document: its name, type, current page and content, plus ids, a page count
 * and a storage URL. The constructor sets only name, type, currentPage and zmlDocContent. The
 * fields id, lessonId, totalPage, ossUrl and coursewareName have getters but no setters, so
 * outside code can fill them only through field access such as reflection-based deserialization.
 */
package com.zenvevio.chat.apad.course.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程文档实体
 */
public class CourseDoc implements Serializable {
    private int id;
    private String name;          //课程文档名称
    private int type;             //文档类型
    private String coursewareName;
    private int lessonId;

    public String getCoursewareName() {
        return coursewareName;
    }

    public int getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns this so calls can be chained, for example doc.setCurrentPage(3).getName().
     */
    public CourseDoc setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    private int totalPage;
    private String ossUrl;
    private int currentPage;   //当前页数
    private String zmlDocContent; //课程文档内容
    //PPT内容URL
    private List<String> pptDocContents;

    public CourseDoc(String name, int type, int currentPage, String zmlDocContent) {
        this.name = name;
        this.type = type;
        this.zmlDocContent = zmlDocContent;
        this.currentPage = currentPage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZmlDocContent() {
        return zmlDocContent;
    }

    public void setZmlDocContent(String zmlDocContent) {
        this.zmlDocContent = zmlDocContent;
    }

    public List<String> getPptDocContents() {
        return pptDocContents;
    }

    /**
     * Accepts only an ArrayList even though the field and the getter use List, so callers holding
     * another List type must copy it into an ArrayList first.
     */
    public void setPptDocContents(ArrayList<String> pptDocContents) {
        this.pptDocContents = pptDocContents;
    }
}
