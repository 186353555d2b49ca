/*
 * Holds the query for one page of mock tests: type, subtype, keyword, sort type, grade, subject,
 * year, area, page number and page size. The constructor sets every value once, and there are no
 * setters. Getters exist for every field except sortType.
 */
package com.zenvevio.chat.apad.mocktest.bean;

public class MockListRequestBean {

    /**
     * 测试套件类型
     */
    private int typeId;

    /**
     * 测试套件子类型
     */
    private int subTypeId;

    /**
     * 搜索关键字
     */
    private String keyword;

    private int sortType;
    private int gradeId;
    private int subjectId;
    private int year;
    private int areaId;

    /**
     * Both values are stored exactly as passed, with no range check here.
     */
    private int pageNum;
    private int pageSize;

    /**
     * Nine of the ten parameters are ints next to each other, so passing arguments in the wrong
     * order still compiles.
     */
    public MockListRequestBean(int typeId, int subTypeId, String keyword,int sortType, int gradeId, int subjectId, int year, int areaId, int pageNum, int pageSize) {
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        this.keyword = keyword;
        this.sortType = sortType;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.year = year;
        this.areaId = areaId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getYear() {
        return year;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSubTypeId() {
        return subTypeId;
    }
}
