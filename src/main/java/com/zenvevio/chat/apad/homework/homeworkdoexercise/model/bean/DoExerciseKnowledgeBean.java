/*
 * Holds a knowledge-list response: a count of done exercises, an accuracy text and a list of
 * knowledge items. Each item has an id, name, difficulty, type and knowledge id strings. There are
 * no setters or constructors, so every field keeps its default (0 or null) unless filled by
 * reflection.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DoExerciseKnowledgeBean {

    private int hasDoneNum;
    private String accuracyStr;
    private List<KnowledgeListBean> knowledgeList;

    public int getHasDoneNum() {
        return hasDoneNum;
    }

    public String getAccuracyStr() {
        return accuracyStr;
    }

    /**
     * Null unless the field was filled, so callers iterating it must check first.
     */
    public List<KnowledgeListBean> getKnowledgeList() {
        return knowledgeList;
    }



    public static class KnowledgeListBean {

        private int id;
        private String name;
        private String difficultyName;
        private String type;
        private ArrayList<String> knowledgeIds;


        public ArrayList<String> getKnowledgeIds() {
            return knowledgeIds;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDifficultyName() {
            return difficultyName;
        }

        public String getType() {
            return type;
        }

    }


}
