/*
 * Groups six string values in public fields, set by the constructor in argument order and open to
 * change afterwards. Being Serializable, each field must stay serializable, which String is.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import java.io.Serializable;

/**
 * 错题内容界面实体
 */

public class WrongQuesBean implements Serializable {
    public String subject;
    public String knowledgeId;
    public String knowledge;
    public String year;
    public String month;
    public String quesTypeList;

    public WrongQuesBean(String subject, String knowledgeId, String knowledge, String year, String month, String quesTypeList) {
        this.subject = subject;
        this.knowledgeId = knowledgeId;
        this.knowledge = knowledge;
        this.year = year;
        this.month = month;
        this.quesTypeList = quesTypeList;
    }

}
