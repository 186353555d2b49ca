/*
 * Holds courseware data. Private content, id, name, background image and manifest fields are read
 * through getters for content, couresewareHfiveId, name and manifest, and public coursewareBu and
 * docType fields are read and written directly. toString lists the private fields but leaves out
 * coursewareBu and docType.
 */
package com.zenvevio.lib.signal.bean.zml;

public class ZmlBean {
    private String content;
    private int couresewareHfiveId;
    /**
     * id and backgroundImage have no getter, so outside this class they show up only in toString.
     */
    private int id;
    private String name;
    private String backgroundImage;//背景图
    private String manifest;//manifest文件

    public String coursewareBu;
    //5  动态桌面，
    public int docType;

    public String getContent() {
        return content;
    }

    public int getCouresewareHfiveId() {
        return couresewareHfiveId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ZmlBean{" +
                "content='" + content + '\'' +
                ", couresewareHfiveId=" + couresewareHfiveId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", manifest='" + manifest + '\'' +
                '}';
    }

    public String getManifest() {
        return manifest;
    }
}
