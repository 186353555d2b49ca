/*
 * Stores one picture moved into or out of a lesson as a greenDAO entity: the lesson id, the remote
 * address, the local file path and a modification time. Through UpAndDownItemView the same object
 * serves as an item of the upload and download list. Fields are public and also reachable through
 * the getters and setters.
 */
package com.zenvevio.chat.apad.db.entity;

import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UpAndDownItemView;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 课堂上传图片的记录: 本地路径与上传后的地址
 */
@Entity
public class DownloadPicAddress implements UpAndDownItemView {

    /**
     * Null until the row is inserted; greenDAO then writes the new row id here.
     */
    @Id(autoincrement = true)
    public Long id;
    @Property(nameInDb = "lessonId")
    public String lessonId;
    /**
     * The field is url but its column is preUrl, so raw queries by column name must use preUrl.
     */
    @Property(nameInDb = "preUrl")
    public String url;
    @Property(nameInDb = "local_path")
    public String local_path;
    /**
     * Primitive, so a record never given a time is stored with 0.
     */
    @Property(nameInDb = "modify_time")
    public long modify_time;

    public DownloadPicAddress(Long id, String lessonId, String url, String local_path, long modify_time) {
        this.id = id;
        this.lessonId = lessonId;
        this.url = url;
        this.local_path = local_path;
        this.modify_time = modify_time;
    }

    public DownloadPicAddress() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return this.local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public long getModify_time() {
        return this.modify_time;
    }

    public void setModify_time(long modify_time) {
        this.modify_time = modify_time;
    }

}
