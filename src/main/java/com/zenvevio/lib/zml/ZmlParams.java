/*
 * A read-only view over a Builder. Setters collect user, lesson, all-user, URL, type and tracking
 * values, and build() wraps the Builder itself. Getters read its fields live, so setters called on
 * the same Builder after build() change what every ZmlParams built from it returns.
 */
package com.zenvevio.lib.zml;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmlParams {

    private Builder builder;

    /**
     * Keeps the Builder reference rather than copying its fields.
     */
    public ZmlParams(Builder builder) {
        this.builder = builder;
    }

    public JSONObject getUserInfo() {
        return builder.userInfo;
    }

    public JSONObject getLessonInfo() {
        return builder.lessonInfo;
    }

    public JSONArray getAllUserInfo() {
        return builder.allUserInfo;
    }

    public String getDataUrl() {
        return builder.dataUrl;
    }

    public String getLinkUrl() {
        return builder.linkUrl;
    }

    public String getType() {
        return builder.type;
    }

    public JSONObject getTrackInfo() {
        return builder.trackInfo;
    }

    public static class Builder {
        private JSONObject userInfo;                    //用户基本信息
        private JSONObject lessonInfo;                //课程基本信息
        private JSONArray allUserInfo;                    //所有用户基本信息
        private String dataUrl;                      //数据接口地址
        /**
         * ZmlBrowseFragment.setParams rejects params whose dataUrl or linkUrl is null or empty.
         */
        private String linkUrl;
        private String type;
        private JSONObject trackInfo;

        public Builder() {
        }

        public Builder setUserInfo(JSONObject userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setLessonInfo(JSONObject lessonInfo) {
            this.lessonInfo = lessonInfo;
            return this;
        }

        public Builder setAllUser(JSONArray allUserInfo) {
            this.allUserInfo = allUserInfo;
            return this;
        }

        public Builder setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * 跟踪信息
         */
        public Builder setTrackInfo(JSONObject trackInfo) {
            this.trackInfo = trackInfo;
            return this;
        }


        /**
         * Each call wraps the same Builder, so two ZmlParams built from one Builder share state.
         */
        public ZmlParams build() {
            return new ZmlParams(this);
        }

    }
}
