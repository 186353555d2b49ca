/*
 * Splits home page open-class entries into one featured mainItem and a list of further entries.
 * Both use the type HomeIndexBean.OpenClassInfoBean.OpenClassListBean.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;

import java.util.List;

/**
 * 首页公开课接口实体类
 */
public class HomeOpenLessonBean {

    private HomeIndexBean.OpenClassInfoBean.OpenClassListBean mainItem;
    /**
     * Nothing here links this list to mainItem, so whether mainItem also appears in the list
     * depends on whoever fills the bean.
     */
    private List<HomeIndexBean.OpenClassInfoBean.OpenClassListBean> subOpenClassList;

    public HomeIndexBean.OpenClassInfoBean.OpenClassListBean getMainItem() {
        return mainItem;
    }

    public void setMainItem(HomeIndexBean.OpenClassInfoBean.OpenClassListBean mainItem) {
        this.mainItem = mainItem;
    }

    public List<HomeIndexBean.OpenClassInfoBean.OpenClassListBean> getSubOpenClassList() {
        return subOpenClassList;
    }

    public void setSubOpenClassList(List<HomeIndexBean.OpenClassInfoBean.OpenClassListBean> subOpenClassList) {
        this.subOpenClassList = subOpenClassList;
    }
}
