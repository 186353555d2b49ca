/*
 * Carries a lesson's start time, its id and its courseware record between Android components as a
 * Parcelable. The Parcel constructor reads the fields in the same order writeToParcel writes them:
 * startTime as a long, lessonId as an int, then the nested ZmgCswares. Only the courseware has a
 * getter.
 */
package com.zenvevio.chat.apad.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonAllZmgInfo implements Parcelable {

    /**
     * startTime : 1533864021000
     * lessonId :20433
     * zmgCsware : {"id":"TWC1","manifest":"\"courseware/manifest\"","name":"课件名称","createTime":1533811200000}
     */

    private long startTime;
    private int lessonId;
    private ZmgCswares zmgCsware;

    public LessonAllZmgInfo() {
    }

    public ZmgCswares getZmgCsware() {
        return zmgCsware;
    }

    /**
     * Any change to the order or types here must be made in writeToParcel too, or later fields are
     * read from the wrong bytes.
     */
    protected LessonAllZmgInfo(Parcel in) {
        startTime = in.readLong();
        lessonId = in.readInt();
        zmgCsware = in.readParcelable(ZmgCswares.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeInt(lessonId);
        dest.writeParcelable(zmgCsware, flags);
    }

    public static final Creator<LessonAllZmgInfo> CREATOR = new Creator<LessonAllZmgInfo>() {
        @Override
        public LessonAllZmgInfo createFromParcel(Parcel in) {
            return new LessonAllZmgInfo(in);
        }

        @Override
        public LessonAllZmgInfo[] newArray(int size) {
            return new LessonAllZmgInfo[size];
        }
    };

}
