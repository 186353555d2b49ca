/*
 * Holds a configuration manifest, with an id, a version, a download url and a list of video
 * entries, and passes it between components as a Parcelable. ManiFest and its nested VideosBean
 * both write their strings in declaration order and read them back in that same order. The video
 * list goes through writeList, which parcels each VideosBean in turn. Only version and url can be
 * read from outside.
 */
package com.zenvevio.chat.apad.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息
 */
public class ManiFest implements Parcelable {

    /**
     * id : 1
     * version : 201810010002
     * url : 下载地址
     * videos : [{"filename":"test1","url":"..."},{"filename":"test2","url":"..."}]
     */

    private String id;
    private String version;
    private String url;
    private List<VideosBean> videos;

    public ManiFest() {
    }

    public String getVersion() {
        return version;
    }
    public String getUrl() {
        return url;
    }

    protected ManiFest(Parcel in) {
        id = in.readString();
        version = in.readString();
        url = in.readString();
        // The list is created here because readList adds into an existing list and does not return
        // a new one. The VideosBean class loader lets it rebuild each element.
        videos = new ArrayList<>();
        in.readList(videos,VideosBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(version);
        dest.writeString(url);
        dest.writeList(videos);
    }

    public static final Creator<ManiFest> CREATOR = new Creator<ManiFest>() {
        @Override
        public ManiFest createFromParcel(Parcel in) {
            return new ManiFest(in);
        }

        @Override
        public ManiFest[] newArray(int size) {
            return new ManiFest[size];
        }
    };

    public static class VideosBean implements Parcelable {
        /**
         * filename : test1
         * url : 下载地址
         */

        private String filename;
        private String url;

        public VideosBean() {
        }

        /**
         * Reads filename and then url, the order writeToParcel uses. Swapping them would silently
         * exchange the two values.
         */
        protected VideosBean(Parcel in) {
            filename = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(filename);
            dest.writeString(url);
        }

        public static final Creator<VideosBean> CREATOR = new Creator<VideosBean>() {
            @Override
            public VideosBean createFromParcel(Parcel in) {
                return new VideosBean(in);
            }

            @Override
            public VideosBean[] newArray(int size) {
                return new VideosBean[size];
            }
        };
    }
}
