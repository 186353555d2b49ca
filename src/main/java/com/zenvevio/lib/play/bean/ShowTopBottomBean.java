/*
 * Carries no data, so an instance works only as an empty marker value.
 */
package com.zenvevio.lib.play.bean;

/**
 * 显示隐藏上下划区域
 */

public class ShowTopBottomBean {

    public ShowTopBottomBean() {
    }
}
