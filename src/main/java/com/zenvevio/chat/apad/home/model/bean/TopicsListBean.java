/*
 * Carries a page of topic items and the tab list, both filled by Gson from the annotated JSON
 * keys; each nested bean holds one item or one tab. Every field has a getter, and only an item's
 * description can be changed after parsing.
 */
package com.zenvevio.chat.apad.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news topics and the topic tabs.
 */
public class TopicsListBean implements Serializable {
    /**
     * Null, not empty, when the response omits the key, so check it before iterating.
     */
    @SerializedName("topicList")
    private List<TopicListBean> topicList;
    @SerializedName("topicTab")
    private List<TopicTabBean> topicTab;

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public List<TopicTabBean> getTopicTab() {
        return topicTab;
    }

    /**
     * One news item.
     */
    public static class TopicListBean implements Serializable {
        /**
         * An int, so a missing id reads as 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("label")
        private String label;
        @SerializedName("picUrl")
        private String picUrl;
        /**
         * Kept as a String exactly as sent; nothing here parses it as a number.
         */
        @SerializedName("readCountFld")
        private String readCountFld;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * The only setter in the file; it lets a caller replace the text after parsing.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public String getLabel() {
            return label;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getReadCountFld() {
            return readCountFld;
        }
    }

    /**
     * One topic tab: its name and the topic id its list is asked by.
     */
    public static class TopicTabBean implements Serializable {
        /**
         * Zero when the key is absent, which looks the same as a tab whose sid really is 0.
         */
        @SerializedName("sid")
        private int sid;
        @SerializedName("name")
        private String name;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
