/*
 * Parcelable holder of a lesson id and its courseware, the same as LessonAllZmgInfo but without
 * the start time. Only the courseware has a getter.
 */
package com.zenvevio.chat.apad.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonZmgInfo implements Parcelable {

    /**
     * lessonId : 20433
     * zmgCsware : {"id":"TWC1","manifest":"\"courseware/manifest\"","name":"课件名称","createTime":1533811200000}
     */

    private int lessonId;
    private ZmgCswares zmgCsware;

    public LessonZmgInfo() {
    }

    public ZmgCswares getZmgCsware() {
        return zmgCsware;
    }

    /**
     * Reads the int id first and then the ZmgCswares, the order writeToParcel uses. The
     * courseware's class loader is passed so the nested object can be rebuilt.
     */
    protected LessonZmgInfo(Parcel in) {
        lessonId = in.readInt();
        zmgCsware = in.readParcelable(ZmgCswares.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lessonId);
        dest.writeParcelable(zmgCsware, flags);
    }

    public static final Creator<LessonZmgInfo> CREATOR = new Creator<LessonZmgInfo>() {
        @Override
        public LessonZmgInfo createFromParcel(Parcel in) {
            return new LessonZmgInfo(in);
        }

        @Override
        public LessonZmgInfo[] newArray(int size) {
            return new LessonZmgInfo[size];
        }
    };

}
