/*
 * Wraps the list of HomeIndexBean.SelectedPapersBean entries for the home page question bank
 * block. The getter and setter pass the same list reference in and out.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;

import java.util.List;

/**
 * 首页甄题库接口实体类
 */
public class HomeSelectedPapersBean {

    private List<HomeIndexBean.SelectedPapersBean> selectedPapersBeanList;

    public List<HomeIndexBean.SelectedPapersBean> getSelectedPapersBeanList() {
        return selectedPapersBeanList;
    }

    public void setSelectedPapersBeanList(List<HomeIndexBean.SelectedPapersBean> selectedPapersBeanList) {
        this.selectedPapersBeanList = selectedPapersBeanList;
    }
}
