/*
 * Read-only data filled by Gson from the keys in @SerializedName: an outer list of
 * KnowlegeListBean entries, each with a name, an id, a count and a type. There are no setters, so
 * values come only from parsing.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wrong questions of the practice grouped by knowledge point.
 */
public class ExerciseKnowledgeBean implements Serializable {
    @SerializedName("list")
    private List<KnowlegeListBean> list;

    /**
     * Returns the parsed list itself, or null when the JSON has no list key.
     */
    public List<KnowlegeListBean> getList() {
        return list;
    }

    /**
     * A knowledge point and its number of wrong questions.
     */
    public static class KnowlegeListBean implements Serializable {
        @SerializedName("knowledge")
        private String knowledge;
        @SerializedName("knowledgeId")
        private String knowledgeId;
        @SerializedName("count")
        private int count;
        @SerializedName("type")
        private int type;

        public String getKnowledge() {
            return knowledge;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        /**
         * 0 when the JSON omits count.
         */
        public int getCount() {
            return count;
        }

        public int getType() {
            return type;
        }
    }
}
