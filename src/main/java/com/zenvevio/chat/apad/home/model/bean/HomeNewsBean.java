package com.zenvevio.chat.apad.home.model.bean;

import java.util.List;

/**
 * Wraps one list of HomeIndexBean.CyvozoBbsPadBean items. The field stays null until set.
 */
public class HomeNewsBean {

    private List<HomeIndexBean.CyvozoBbsPadBean> cyvozoBbsBeanList;

    public List<HomeIndexBean.CyvozoBbsPadBean> getCyvozoBbsBeanList() {
        return cyvozoBbsBeanList;
    }

    public void setCyvozoBbsBeanList(List<HomeIndexBean.CyvozoBbsPadBean> cyvozoBbsBeanList) {
        this.cyvozoBbsBeanList = cyvozoBbsBeanList;
    }
}
