/*
 * Serializable data holder for the second AI assessment step: one textbook with its id and the
 * knowledge points listed under it.
 */
package com.zenvevio.chat.apad.examination.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AiAssessmentSecondStepBean implements Serializable{
    public String textbook;
    public String textbookId;
    public ArrayList<KnowledgePointBean> knowledgePointList;

    public class KnowledgePointBean implements Serializable{
        public String knowledgePoint;
        public String knowledgePointId;
    }
}
