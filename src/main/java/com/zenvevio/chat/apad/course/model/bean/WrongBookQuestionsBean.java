/*
 * Maps one entry from JSON through Gson: a knowledge id and name, a label text, a picture URL, a
 * question count and a subject name, all with plain accessors and no logic.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.annotations.SerializedName;

public class WrongBookQuestionsBean {


    /**
     * knowledgeId : 731
     * knowledgeName : 电场力的性质
     * labelText : {"bookType":"同步练习","chapterName":"中学物理","knowledgePointMapId":"731","questionCount":"26","subjectCode":"3"}
     * questionAmount : 26
     * subject : 物理
     */

    @SerializedName("knowledgeId")
    private String knowledgeId;
    @SerializedName("knowledgeName")
    private String knowledgeName;
    /**
     * A plain String. Nothing inside the label is parsed here, so callers that need its fields
     * must parse the text themselves.
     */
    @SerializedName("labelText")
    private String labelText;
    /**
     * Missing from the sample above, and it stays null whenever the response omits the key.
     */
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * An int, so a missing key leaves it at 0. Callers cannot tell that apart from an entry that
     * has no questions.
     */
    @SerializedName("questionAmount")
    private int questionAmount;
    @SerializedName("subject")
    private String subject;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
