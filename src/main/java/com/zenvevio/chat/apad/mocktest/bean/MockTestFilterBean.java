/*
 * Holds filter state: the chosen grade, subtype, subject and year ids, plus option lists for
 * grade, subject, year, province and type. Each option in those lists is a FilterItemBean key/name
 * pair. The class has only getters, with no constructor or setters of its own.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import java.util.List;

public class MockTestFilterBean {

    private int gradeId;

    private int subTypeId;
    private int subjectId;
    private int yearId;

    /**
     * Nothing in this class initializes these lists, so each getter returns null until a list is
     * assigned.
     */
    private List<FilterItemBean> gradeList;
    private List<FilterItemBean> subjectList;
    private List<FilterItemBean> yearList;
    private List<FilterItemBean> provinceList;
    private List<FilterItemBean> typeList;

    public int getGradeId() {
        return gradeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getYearId() {
        return yearId;
    }

    public List<FilterItemBean> getGradeList() {
        return gradeList;
    }

    public List<FilterItemBean> getSubjectList() {
        return subjectList;
    }

    public List<FilterItemBean> getYearList() {
        return yearList;
    }

    public List<FilterItemBean> getProvinceList() {
        return provinceList;
    }

    public List<FilterItemBean> getTypeList() {
        return typeList;
    }

    public int getSubTypeId() {
        return subTypeId;
    }
}
