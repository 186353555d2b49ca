/*
 * Bundles the person info and the banner list for the home header, both HomeIndexBean nested
 * types. The list reference is stored as passed, not copied, so later changes to that list show
 * here; both fields start null.
 */
package com.zenvevio.chat.apad.home.model.bean;

import java.util.List;

public class HomeHeaderBean {

    private HomeIndexBean.PersonInfoBean personInfoBean;
    private List<HomeIndexBean.BannersBean> banners;

    public List<HomeIndexBean.BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeIndexBean.BannersBean> banners) {
        this.banners = banners;
    }

    public HomeIndexBean.PersonInfoBean getPersonInfoBean() {
        return personInfoBean;
    }

    public void setPersonInfoBean(HomeIndexBean.PersonInfoBean personInfoBean) {
        this.personInfoBean = personInfoBean;
    }
}
