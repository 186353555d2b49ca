/*
 * Wraps the list of WrongBookQuestionsBean entries for the home page wrong-question notebook. The
 * list is null unless it is set.
 */
package com.zenvevio.chat.apad.course.model.bean;

import java.util.List;

/**
 * 首页错题本接口实体类
 */
public class HomeWrongListBean {

    private List<WrongBookQuestionsBean> wrongBookQuestionsBean;

    public List<WrongBookQuestionsBean> getWrongBookQuestionsBean() {
        return wrongBookQuestionsBean;
    }

    public void setWrongBookQuestionsBean(List<WrongBookQuestionsBean> wrongBookQuestionsBean) {
        this.wrongBookQuestionsBean = wrongBookQuestionsBean;
    }
}
