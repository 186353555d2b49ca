/*
 * A title plus banner items, held in public fields without accessors.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;

import java.util.List;

public class HomeAboutUsBean {
    public String title;
    public List<HomeIndexBean.BannersBean> showItems;
}
