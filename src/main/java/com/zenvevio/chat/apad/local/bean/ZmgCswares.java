/*
 * Holds one courseware record, with id, name, createTime, ossUrl and manifest, and carries it
 * through a Parcel. It is the object nested in LessonZmgInfo and LessonAllZmgInfo. Only id, name
 * and manifest have getters.
 */
package com.zenvevio.chat.apad.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课件信息
 */
public class ZmgCswares implements Parcelable {

    /**
     * id : TWC1
     * manifest : "courseware/manifest"
     * name : 课件名称
     * ossUrl : 课件包地址
     * createTime : 1533811200000
     */

    private String id;
    private String name;
    private long createTime;
    private String ossUrl;
    private String manifest;

    public ZmgCswares() {
    }

    /**
     * The Parcel order is id, name, ossUrl, manifest, then createTime as a long, which differs
     * from the order the fields are declared in. Only the Parcel order has to match writeToParcel.
     */
    protected ZmgCswares(Parcel in) {
        id = in.readString();
        name = in.readString();
        ossUrl = in.readString();
        manifest = in.readString();
        createTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(ossUrl);
        dest.writeString(manifest);
        dest.writeLong(createTime);
    }

    public static final Creator<ZmgCswares> CREATOR = new Creator<ZmgCswares>() {
        @Override
        public ZmgCswares createFromParcel(Parcel in) {
            return new ZmgCswares(in);
        }

        @Override
        public ZmgCswares[] newArray(int size) {
            return new ZmgCswares[size];
        }
    };

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getManifest() {
        return manifest;
    }
}
