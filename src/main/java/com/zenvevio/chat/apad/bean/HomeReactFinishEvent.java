/*
 * Event carrying one component string, spelled componenet in its field and accessors, set at
 * construction or through its setter.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 首页数据加载完成
 */
public class HomeReactFinishEvent {
    private String componenet;

    public String getComponenet() {
        return componenet;
    }

    public void setComponenet(String componenet) {
        this.componenet = componenet;
    }

    public HomeReactFinishEvent(String componenet) {
        this.componenet = componenet;
    }
}
