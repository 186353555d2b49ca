/*
 * greenDAO entity holding one user's filter selections as int ids plus a generated key. The unique
 * index on userId and typeId allows at most one row per pair, so a plain insert of a second row
 * for the same pair fails on that index.
 */
package com.zenvevio.chat.apad.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 模拟考试筛选条件, 每个用户每个类型一条
 */
@Entity(indexes = {@Index(value = "userId, typeId", unique = true)})
public class SimulationFilterRecordBean {

    // Null on a new object; filled with the generated key on insert.
    @Id(autoincrement = true)
    private Long id;
    // Together with typeId it forms the unique key of a row.
    private String userId;
    // The int fields are 0 when the no-argument constructor is used and no setter is called.
    private int gradeId;
    private int subjectId;
    private int typeId;
    private int subTypeId;
    private int year;
    private int areaId;

    // Takes every column with the id first; pass a null id for a row not yet inserted.
    public SimulationFilterRecordBean(Long id, String userId, int gradeId, int subjectId, int typeId, int subTypeId, int year, int areaId) {
        this.id = id;
        this.userId = userId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        this.year = year;
        this.areaId = areaId;
    }

    public SimulationFilterRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGradeId() {
        return this.gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getSubTypeId() {
        return this.subTypeId;
    }

    public void setSubTypeId(int subTypeId) {
        this.subTypeId = subTypeId;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getAreaId() {
        return this.areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

}
